/*
 * Holds a title and a description, both non-null, with no mapping.
 */
package com.fenleren.hotels.data.api.content.dto

data class BenefitListTextDTO(
    val title: String,
    val description: String
)
