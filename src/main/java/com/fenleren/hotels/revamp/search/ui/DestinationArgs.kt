/*
 * Parcelable argument holding the single flag put into the destination route.
 */
package com.fenleren.hotels.revamp.search.ui

import com.fenleren.hotels.compose.navigation.ComposeArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class DestinationArgs(
    val shouldGoBack: Boolean
) : ComposeArgs
