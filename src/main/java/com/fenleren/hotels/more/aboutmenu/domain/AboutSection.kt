/*
 * A titled group of about-menu entries, with both fields mutable.
 */
package com.fenleren.hotels.more.aboutmenu.domain

data class AboutSection(var title: String, var menuOptions: List<AboutMenu>)
