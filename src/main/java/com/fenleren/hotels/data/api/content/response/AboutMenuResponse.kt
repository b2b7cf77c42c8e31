/*
 * Wraps a list of AboutSectionDTO sections and adds no logic.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.AboutSectionDTO

data class AboutMenuResponse(
    val sections: List<AboutSectionDTO>
)
