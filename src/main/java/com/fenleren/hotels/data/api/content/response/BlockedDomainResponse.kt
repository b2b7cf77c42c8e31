/*
 * Carries one flag saying whether a domain is blocked.
 */
package com.fenleren.hotels.data.api.content.response

data class BlockedDomainResponse(
    val isBlocked: Boolean,
)
