/*
 * Wraps the non-nullable list of tutorial steps, kept in list order.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.TutorialStepDTO

data class TutorialResponse(
    val steps: List<TutorialStepDTO>
)
