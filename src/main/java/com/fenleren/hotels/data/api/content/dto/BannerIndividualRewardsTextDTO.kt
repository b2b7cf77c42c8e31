/*
 * Holds a rewards banner entry's text, where the title is required and the subtitle is optional.
 */
package com.fenleren.hotels.data.api.content.dto

data class BannerIndividualRewardsTextDTO(
    val title: String,
    val subtitle: String?
)
