package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.profile.member_services.domain.MemberService

data class MemberServiceDTO(
    val icon: String?,
    val title: String?,
    val url: String?,
    val phoneNumber: String?
) {

    /**
     * Any of the four fields may be null; nulls pass through with no defaults.
     */
    fun toDomain() = MemberService(
        icon = icon,
        title = title,
        url = url,
        phoneNumber = phoneNumber
    )
}
