/*
 * Intent extra keys; either one makes the highlighted benefits fragment request the join form.
 */
@file:JvmName("HighlightedBenefitsFragmentKt")

package com.fenleren.hotels.benefitsloyalty.highlighted

const val EXTRA_OPEN_JOIN_PROPERTY_ID = "EXTRA_OPEN_JOIN_PROPERTY_ID"

const val EXTRA_OPEN_JOIN_REFERER_ID = "EXTRA_OPEN_JOIN_REFERER_ID"
