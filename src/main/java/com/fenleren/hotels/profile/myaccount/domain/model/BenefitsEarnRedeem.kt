/*
 * Earn-and-redeem benefits block; its subtitle and background colour may be null.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class BenefitsEarnRedeem(
    val title: String,
    val subtitle: String?,
    val list: List<BenefitsEarnRedeemItem>,
    val backgroundColor: String?
)
