/*
 * Holds one social menu entry and copies its title, optional link and icon unchanged into the
 * domain SocialMenu.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.socialmenu.domain.SocialMenu

data class SocialMenuDTO(
    val title: String,
    val link: String?,
    val icon: String,
) {
    fun toDomain(): SocialMenu = SocialMenu(
        title = title,
        link = link,
        icon = icon
    )
}
