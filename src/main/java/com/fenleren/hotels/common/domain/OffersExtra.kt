/*
 * Groups extra offer data: an inspiration link, a summary, notification messages and offer
 * properties. Only properties is non-null.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.offers.root.domain.OffersSummary

data class OffersExtra(
    val inspireUsLink: Link?,
    val offersSummary: OffersSummary?,
    val notificationMessages: List<NotificationMessenger>?,
    val properties: List<ZimbaOfferProperties>
)
