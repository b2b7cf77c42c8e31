/*
 * Holds an optional card background colour string from the content API.
 */
package com.fenleren.hotels.data.api.content.dto

import androidx.annotation.Keep

@Keep
data class CardColorDTO(
    val backgroundColor: String?
)
