/*
 * Carries the token that the share screen adds to its shared link.
 */
package com.fenleren.hotels.digitalkey.share.ui

import com.fenleren.hotels.compose.navigation.ComposeArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class DigitalKeyShareArgs(val token: String) : ComposeArgs
