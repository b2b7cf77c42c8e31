/*
 * Day-one benefits block with a title, description, link and its items.
 */
package com.fenleren.hotels.profile.myaccount.domain.model

data class BenefitsDayOne(
    val title: String,
    val description: String,
    val linkText: String,
    val link: String,
    val items: List<BenefitsDayOneItem>
)
