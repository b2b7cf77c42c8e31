/*
 * A row that marks the start of a category and carries its tab group name.
 */
package com.fenleren.hotels.gallery.ui.model

data class HeaderBlock(
    val category: String,
    val group: String,
) : Block
