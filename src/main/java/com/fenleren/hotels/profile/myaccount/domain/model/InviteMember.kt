/*
 * Wraps one nullable redirect URL.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class InviteMember (
    val urlRedirect: String?
)
