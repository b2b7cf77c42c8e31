/*
 * Holds one enrollment benefit: a title and an icon that may be absent.
 */
package com.fenleren.hotels.joinrewardsloyalty.domain

data class EnrollBenefit(
    val title: String,
    val icon: String?
)
