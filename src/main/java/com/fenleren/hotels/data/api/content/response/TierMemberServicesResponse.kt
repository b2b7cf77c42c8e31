/*
 * Holds a non-null title, description and list of member services; none may be null.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.MemberServiceDTO

data class TierMemberServicesResponse(
    val title: String,
    val description: String,
    val services: List<MemberServiceDTO>
)
