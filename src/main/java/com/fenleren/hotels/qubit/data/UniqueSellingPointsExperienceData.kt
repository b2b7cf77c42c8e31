/*
 * Maps an experience payload into the domain UniqueSellingPointExperience, keeping the nullable
 * icon, URL and see-more text as they are.
 */
package com.fenleren.hotels.qubit.data

import com.fenleren.hotels.qubit.domain.UniqueSellingPointExperience
import com.fenleren.hotels.qubit.domain.UniqueSellingPointsPage

data class UniqueSellingPointsExperienceData(
    val page: String,
    val image: String,
    val colorText: String,
    val textBanner: String,
    val imageIcon: String?,
    val urlBanner: String?,
    val seeMoreText: String?,
) {
    /**
     * The page string is resolved through UniqueSellingPointsPage.get, and the other fields are
     * copied in order. shownCallback is passed on and is not called here.
     */
    fun toExperience(shownCallback: () -> Unit) = UniqueSellingPointExperience(
        UniqueSellingPointsPage.get(page),
        image,
        colorText,
        textBanner,
        imageIcon,
        urlBanner,
        seeMoreText,
        shownCallback,
    )
}
