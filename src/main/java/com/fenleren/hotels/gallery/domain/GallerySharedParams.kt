/*
 * Holds one image together with its Compose offset and integer size as a single value.
 */
package com.fenleren.hotels.gallery.domain

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

import com.fenleren.hotels.common.domain.Image

data class GallerySharedParams(
    val image: Image,
    val offset: Offset,
    val size: IntSize
)
