/*
 * Plain holder for a title, a nullable subtitle and a link, with no logic of its own.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class BenefitsEarnRedeemItem(
    val title: String,
    val subtitle: String?,
    val link: String
)
