/*
 * Domain form of a tier's member services, built from the content response.
 */
package com.fenleren.hotels.profile.member_services.domain

import com.fenleren.hotels.data.api.content.response.TierMemberServicesResponse

data class TierMemberServices(
    val title: String,
    val description: String,
    val services: List<MemberService>
) {
    constructor(entity: TierMemberServicesResponse) : this(
        title = entity.title,
        description = entity.description,
        services = entity.services.map { it.toDomain() }
    )
}
