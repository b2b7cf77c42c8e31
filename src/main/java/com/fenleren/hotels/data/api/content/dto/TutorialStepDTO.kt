/*
 * Holds one tutorial step's title, plus an optional description and HighlightedId.
 */
package com.fenleren.hotels.data.api.content.dto

data class TutorialStepDTO(
    val title: String,
    val description: String?,
    val highlightedId: HighlightedId?
)
