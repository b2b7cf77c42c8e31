/*
 * Pairs a menu's display title with the address of its PDF document.
 */
package com.fenleren.hotels.restaurant.domain

data class Menu(
    val title: String,
    val pdfUrl: String
)
