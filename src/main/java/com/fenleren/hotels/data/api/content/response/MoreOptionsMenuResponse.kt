/*
 * Wraps the list of menu entries returned for the more-options menu.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.MoreMenuDTO

data class MoreOptionsMenuResponse(
    val menus: List<MoreMenuDTO>
)
