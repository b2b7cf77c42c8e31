/*
 * Wraps a non-nullable list of step entries in one response object.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.StepDTO

data class StepsActivateAccountResponse(
    val steps: List<StepDTO>
)
