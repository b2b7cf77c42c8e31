/*
 * Holds one reward entry: an icon value and its display text.
 */
package com.fenleren.hotels.memberrewards.domain

data class MemberRewards(
        val icon: String,
        val text: String
)
