/*
 * Holds a More menu entry from the API and maps it to MoreMenu.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuType

class MoreMenuDTO(
    val title: String,
    val type: MoreMenuType,
    val icon: String,
    val link: String?
) {

    /**
     * Arguments pass by position, so their order must match MoreMenu's parameters.
     */
    fun toDomain() = MoreMenu(title, type, icon, link)
}
