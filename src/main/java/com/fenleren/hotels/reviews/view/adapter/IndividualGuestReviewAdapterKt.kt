/*
 * Shared constants for the guest review adapter's view types and footer marker.
 */
@file:JvmName("IndividualGuestReviewAdapterKt")

package com.fenleren.hotels.reviews.view.adapter

private const val DEFAULT_LINES = 2
const val TYPE_ITEM = 1
const val TYPE_FOOTER = 2
const val FOOTER = "footer"
