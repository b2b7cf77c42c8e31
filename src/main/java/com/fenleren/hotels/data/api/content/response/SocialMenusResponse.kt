/*
 * Wraps a non-nullable list of social menu entries in one response object.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.SocialMenuDTO

data class SocialMenusResponse(
    val menus: List<SocialMenuDTO>
)
