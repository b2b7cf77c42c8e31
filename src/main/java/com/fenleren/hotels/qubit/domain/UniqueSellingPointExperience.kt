/*
 * Holds the banner content of a selling-point experience for a page and forwards shown() to a
 * supplied callback.
 */
package com.fenleren.hotels.qubit.domain

data class UniqueSellingPointExperience(
    val page: UniqueSellingPointsPage,
    val image: String,
    val colorText: String,
    val textBanner: String,
    val imageIcon: String?,
    val urlBanner: String?,
    val seeMoreText: String?,
    private val shownCallback: () -> Unit
) : QuBitExperience {
    override fun shown() {
        shownCallback()
    }
}
