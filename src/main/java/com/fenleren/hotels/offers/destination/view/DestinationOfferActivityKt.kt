/*
 * Intent extra keys read by the destination screen for countries and preferences.
 */
@file:JvmName("DestinationOfferActivityKt")

package com.fenleren.hotels.offers.destination.view

const val EXTRA_COUNTRIES_WITH_CITIES = "extra_countries_with_cities"

const val EXTRA_DESTINATION_PREFERENCES = "extra_destination_preferences"
