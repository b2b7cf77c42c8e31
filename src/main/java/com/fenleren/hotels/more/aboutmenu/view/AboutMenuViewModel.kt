/*
 * Holds one About row's title and its optional type, link and email, and can be built directly
 * from a domain AboutMenu.
 */
package com.fenleren.hotels.more.aboutmenu.view

import com.fenleren.hotels.more.aboutmenu.domain.AboutMenu
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType

data class AboutMenuViewModel(
    val title: String,
    val type: AboutMenuType? = null,
    val link: String? = null,
    val email: String? = null
)
{
    constructor(menu: AboutMenu):this(menu.title, menu.type, menu.link, menu.email)
}
