/*
 * Pairs an FAQ title with its list of titled sections.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class RewardsFaq(
        val title: String,
        val sectionList: List<RewardsFaqSection>
)
