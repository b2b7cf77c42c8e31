package com.fenleren.hotels.data.room.entity

/**
 * A row of about_section: the section's title, which its about_menu rows carry as titleSection.
 */
data class AboutSectionMenu(
    val title: String
)
