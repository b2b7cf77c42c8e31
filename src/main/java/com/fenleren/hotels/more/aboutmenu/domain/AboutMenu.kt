/*
 * One about-menu entry with a title, optional link or email, and type.
 */
package com.fenleren.hotels.more.aboutmenu.domain

data class AboutMenu(
        val title: String,
        var titleSection: String? = null,
        val link: String?,
        val email: String?,
        val type: AboutMenuType
)
