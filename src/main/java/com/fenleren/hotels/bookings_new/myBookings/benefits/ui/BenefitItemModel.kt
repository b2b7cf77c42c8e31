/*
 * Holds one benefit row ready for display, built from a domain Benefits item through the secondary
 * constructor or set field by field.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

import com.fenleren.hotels.benefitsloyalty.domain.Benefits

data class BenefitItemModel(
    val icon: String?,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val showSubtitle: Boolean,
    val url: String? = null,
    ) {

    /**
     * Clears subtitle to null whenever showSubtitle is false, so a hidden subtitle never carries
     * text.
     */
    constructor(benefits: Benefits) : this(
        icon = benefits.icon,
        title = benefits.title,
        subtitle = if (benefits.showSubtitle) benefits.subtitle else null,
        description = benefits.description,
        showSubtitle = benefits.showSubtitle,
        url = benefits.url
    )
}
