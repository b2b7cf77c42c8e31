/*
 * Parcelable arguments for the zoom screen: the starting image id, the image list, and a
 * gallery-origin flag that defaults to false.
 */
package com.fenleren.hotels.gallery_zoom.ui

import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.compose.navigation.ComposeArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryZoomArgs(
    val imageId: String,
    val list: List<Image>,
    val fromGallery: Boolean = false
) : ComposeArgs
