/*
 * Holds one optional redirect URL string, which may be null.
 */
package com.fenleren.hotels.data.api.content.response

data class InviteMemberResponse(
    val urlRedirect: String?
)
