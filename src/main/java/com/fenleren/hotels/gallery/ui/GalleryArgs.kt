/*
 * Parcelable navigation arguments carrying a hotel code; fromRoomDisplay is true unless a caller
 * passes false.
 */
package com.fenleren.hotels.gallery.ui

import android.os.Parcelable

import com.fenleren.hotels.compose.navigation.ComposeArgs

import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryArgs(
    val hotelCode: String,
    val fromRoomDisplay:Boolean=true
) : ComposeArgs, Parcelable
