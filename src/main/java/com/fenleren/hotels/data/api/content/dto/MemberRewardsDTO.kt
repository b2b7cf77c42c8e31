/*
 * Holds a member reward's icon and text and maps them to MemberRewards.
 */
package com.fenleren.hotels.data.api.content.dto

import com.fenleren.hotels.memberrewards.domain.MemberRewards

data class MemberRewardsDTO(
    val icon: String,
    val text: String
) {

    fun toDomain() = MemberRewards(
        icon = icon,
        text = text
    )
}
