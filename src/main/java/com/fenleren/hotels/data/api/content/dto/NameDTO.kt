/*
 * Holds a name from the content data; only the title may be null.
 */
package com.fenleren.hotels.data.api.content.dto

data class NameDTO(
    val title: String?,
    val firstName: String,
    val lastName: String
)
