/*
 * Holds three required strings and a primary flag, with no conversion.
 */
package com.fenleren.hotels.data.api.content.dto

data class BenefitDayOneLinkDTO(
    val title: String,
    val text: String,
    val seo: String,
    val primary: Boolean
)
