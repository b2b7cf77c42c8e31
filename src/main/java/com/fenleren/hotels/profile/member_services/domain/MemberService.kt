/*
 * Holds one member service entry, and any of its fields may be null.
 */
package com.fenleren.hotels.profile.member_services.domain

data class MemberService(
    val icon: String?,
    val title: String?,
    val url: String?,
    val phoneNumber: String?
)
