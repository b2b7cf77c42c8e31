/*
 * Wraps a single app flag for where the item is displayed.
 */
package com.fenleren.hotels.data.api.content.dto

data class DisplayInDTO(
    val app: Boolean
)
