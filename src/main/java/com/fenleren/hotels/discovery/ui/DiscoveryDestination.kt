/*
 * Marker interface that places discovery screens under the shared Compose navigation destination
 * type.
 */
package com.fenleren.hotels.discovery.ui

import com.fenleren.hotels.compose.navigation.ComposeDestination

interface DiscoveryDestination : ComposeDestination
