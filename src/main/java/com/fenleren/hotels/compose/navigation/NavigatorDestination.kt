/*
 * Marker subtype of ComposeDestination that adds no members.
 */
package com.fenleren.hotels.compose.navigation

interface NavigatorDestination : ComposeDestination
