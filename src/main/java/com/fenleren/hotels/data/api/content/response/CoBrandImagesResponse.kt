/*
 * Carries the list of co-brand image DTOs returned in one response.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.dto.CoBrandImageDTO

data class CoBrandImagesResponse(
    val images: List<CoBrandImageDTO>
)
