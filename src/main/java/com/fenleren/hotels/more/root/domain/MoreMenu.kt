package com.fenleren.hotels.more.root.domain

/**
 * One entry of the menu the content service sends; stored in the MoreMenu table.
 */
data class MoreMenu(
    val title: String,
    val type: MoreMenuType,
    val icon: String,
    val link: String?
) {
    /**
     * The entries that make up the bottom navigation rather than the More screen's list.
     */
    val isDownMenuTypes: Boolean
        get() = type in DOWN_MENU_TYPES

    private companion object {
        val DOWN_MENU_TYPES = setOf(
            MoreMenuType.HOME,
            MoreMenuType.OFFERS,
            MoreMenuType.BOOKINGS,
            MoreMenuType.PROFILE,
            MoreMenuType.MORE
        )
    }
}
