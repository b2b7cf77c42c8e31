package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.PolicyDTO

/**
 * Response for policy.
 *
 * @property policy The policy data transfer object.
 */
class PolicyResponse(
    val policy: PolicyDTO
)
