/*
 * Links a language to a URL for a carousel item's caption.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class BenefitsCaption(
    val language: String,
    val url: String
)
