/*
 * A tutorial entry's title, with an optional highlighted id and description.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

import com.fenleren.hotels.data.api.content.dto.HighlightedId

data class TutorialDescription(
    val id: HighlightedId?,
    val title: String,
    val description: String?,
)
