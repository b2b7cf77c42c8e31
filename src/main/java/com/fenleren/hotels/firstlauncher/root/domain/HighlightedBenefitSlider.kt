/*
 * One slide of highlighted benefits: a title and an optional icon string.
 */
package com.fenleren.hotels.firstlauncher.root.domain

data class HighlightedBenefitSlider(
    val title: String,
    val icon: String?
)
