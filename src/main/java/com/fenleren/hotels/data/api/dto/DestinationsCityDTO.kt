/*
 * Converts a destination city payload into a positioned catalog item.
 */
package com.fenleren.hotels.data.api.dto

import com.fenleren.hotels.common.domain.CatalogProfileItem

data class DestinationsCityDTO(
    val name: String,
    val code: String,
    val pageUrl: String,
    val imageUrl: String?
) {

    /**
     * Code becomes the id and name becomes the text; pageUrl and imageUrl are not carried over.
     */
    fun toDomain(position: Int): CatalogProfileItem {
        return CatalogProfileItem(
            id = code,
            text = name,
            position = position
        )
    }


}
