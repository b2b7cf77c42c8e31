/*
 * One FAQ section: a title and its description text.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class RewardsFaqSection(
        val title: String,
        val description: String,
)
