/*
 * Adds no members; it only groups destinations under ComposeDestination.
 */
package com.fenleren.hotels.bookings_new.ui

import com.fenleren.hotels.compose.navigation.ComposeDestination

interface BookingsDestination : ComposeDestination
