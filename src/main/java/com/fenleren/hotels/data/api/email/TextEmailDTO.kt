/*
 * Data holder carrying a single text string, with no behavior.
 */
package com.fenleren.hotels.data.api.email

data class TextEmailDTO(
    val text: String
)
