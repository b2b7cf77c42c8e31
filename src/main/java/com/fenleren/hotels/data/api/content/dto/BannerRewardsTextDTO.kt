/*
 * Holds a required title and an optional, nullable description; no mapping.
 */
package com.fenleren.hotels.data.api.content.dto

data class BannerRewardsTextDTO(
    val title: String,
    val description: String?,
)
