/*
 * Marker interface that types the offers navigator and its Koin qualifier.
 */
package com.fenleren.hotels.offers.newOffers.view

import com.fenleren.hotels.compose.navigation.ComposeDestination

interface OffersDestination : ComposeDestination
