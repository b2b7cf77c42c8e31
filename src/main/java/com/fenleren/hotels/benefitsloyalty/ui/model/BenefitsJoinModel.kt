/*
 * Converts a domain JoinModule into a UI model, copying title, description and image and turning
 * the optional background color into a Compose Color.
 */
package com.fenleren.hotels.benefitsloyalty.ui.model

import androidx.compose.ui.graphics.Color
import com.fenleren.hotels.benefitsloyalty.domain.JoinModule
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.compose.asComposeColor

data class BenefitsJoinModel private constructor(
    val title: String?,
    val description: String?,
    val image: ExternalImage?,
    val backgroundColor: Color?,
) {

    constructor(joinModule: JoinModule) : this(
        title = joinModule.title,
        description = joinModule.description,
        image = joinModule.image,
        backgroundColor = joinModule.backgroundColor?.asComposeColor()
    )
}
