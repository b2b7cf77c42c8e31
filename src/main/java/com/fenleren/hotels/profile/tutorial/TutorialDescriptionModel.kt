/*
 * Pairs a tutorial component key with optional title and description text.
 */
package com.fenleren.hotels.profile.tutorial

data class TutorialDescriptionModel(
    val key: TutorialComponentKey,
    val title: String? = null,
    val description: String? = null
)
