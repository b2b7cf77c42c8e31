/*
 * Holds one selling point's text, color and image, plus optional icon, link and see-more text.
 */
package com.fenleren.hotels.qubit.presentation

data class UniqueSellingPointsModel(
    val text: String,
    val color: String,
    val image: String,
    val icon: String?,
    val link: String?,
    val seeMoreText: String?,
)
