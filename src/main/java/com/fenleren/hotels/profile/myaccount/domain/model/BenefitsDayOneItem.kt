/*
 * One day-one benefit row with a title, subtitle and icon string.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class BenefitsDayOneItem(
    val title: String,
    val subtitle: String,
    val icon: String
)
