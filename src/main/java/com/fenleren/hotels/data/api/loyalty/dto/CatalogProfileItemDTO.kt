/*
 * Maps a catalog item one to one onto CatalogProfileItem, passing a null position through
 * unchanged.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.CatalogProfileItem

data class CatalogProfileItemDTO(
    val id: String,
    val text: String,
    val position: Int?
) {
    fun toDomain() = CatalogProfileItem(id, text, position)
}
