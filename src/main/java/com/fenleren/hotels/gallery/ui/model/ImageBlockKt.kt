/*
 * Classifies a list of images into an ImageBlockType by its count and aspect ratios. It maps that
 * type and an inverted flag to an ImageBlockDistribution, then reorders the images to match the
 * distribution's slot order. ImageBlock runs getDistribution and sortForImageBlockDistribution in
 * sequence when it is constructed.
 */
@file:JvmName("ImageBlockKt")

package com.fenleren.hotels.gallery.ui.model

import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio.HORIZONTAL
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio.HORIZONTAL_360
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio.VERTICAL
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.H
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.HH
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.HHH
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.HV
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.HVH
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.VH
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.VHH
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.VV
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.VVH
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.VV_V
import com.fenleren.hotels.gallery.ui.model.ImageBlockDistribution.V_VV
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.H1
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.H1V1
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.H1V2
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.H2
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.H2V1
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.H3
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.V2
import com.fenleren.hotels.gallery.ui.model.ImageBlockType.V3

/**
 * The checks run top to bottom and the first match wins. For example, three images with two
 * HORIZONTAL and one VERTICAL give H2V1. Two images with one HORIZONTAL_360 and one HORIZONTAL
 * give H1V1. An empty list or one with more than three images falls through to H3.
 */
fun blockType(images: List<Image>): ImageBlockType =
    if (images.size == 1 && images.first().aspectRatio() == HORIZONTAL_360) {
        ImageBlockType.H360
    } else if (images.size == 1) {
        H1
    } else if (images.size == 2 && images.all { it.aspectRatio() == HORIZONTAL }) {
        H2
    } else if (images.size == 2 && images.all { it.aspectRatio() == VERTICAL }) {
        V2
    } else if (images.size == 2) {
        H1V1
    } else if (images.size == 3 && images.all { it.aspectRatio() == VERTICAL }) {
        V3
    } else if (images.size == 3 && images.count { it.aspectRatio() == HORIZONTAL } == 2) {
        H2V1
    } else if (images.size == 3 && images.count { it.aspectRatio() == VERTICAL } == 2) {
        H1V2
    } else {
        H3
    }

/**
 * The inverted flag only changes the result for H1V1, V3 and H2V1. For example, H2V1 gives HVH, or
 * VHH when inverted.
 */
internal fun getDistribution(
    type: ImageBlockType,
    inverted: Boolean,
) = when {
    type == ImageBlockType.H360 -> ImageBlockDistribution.H360
    type == H1 -> H
    type == H2 -> HH
    type == V2 -> VV
    type == H1V1 && inverted -> VH
    type == H1V1 -> HV
    type == V3 && inverted -> V_VV
    type == V3 -> VV_V
    type == H1V2 -> VVH
    type == H2V1 && inverted -> VHH
    type == H2V1 -> HVH
    type == H3 -> HHH
    else -> HHH
}

/**
 * Only the five mixed distributions reorder their images; every other distribution returns the
 * list unchanged. For example, [V, H, H] under HVH becomes [H, V, H].
 */
internal fun sortForImageBlockDistribution(
    images: List<Image>,
    distribution: ImageBlockDistribution,
) = when (distribution) {
    HVH -> images.sortBySpecificOrder(listOf(HORIZONTAL, VERTICAL, HORIZONTAL))
    VHH -> images.sortBySpecificOrder(listOf(VERTICAL, HORIZONTAL, HORIZONTAL))
    VVH -> images.sortBySpecificOrder(listOf(VERTICAL, VERTICAL, HORIZONTAL))
    HV -> images.sortBySpecificOrder(listOf(HORIZONTAL, VERTICAL))
    VH -> images.sortBySpecificOrder(listOf(VERTICAL, HORIZONTAL))
    else -> images
}

// Picks one image per requested aspect ratio, in order; images matching no requested slot are dropped.
internal fun List<Image>.sortBySpecificOrder(aspectRatioOrder: List<GalleryMediaAspectRatio>): List<Image> {
    // Working on a copy leaves the receiver untouched and allows matched images to be removed.
    val temporalList = this.toMutableList()
    val resultList = mutableListOf<Image>()
    aspectRatioOrder.forEachIndexed { _, it ->
        val imageToAdd = temporalList.firstOrNull { image -> image.aspectRatio() == it }
        imageToAdd?.let { imageFound ->
            resultList.add(imageFound)
            // Removing the match lets a later slot with the same ratio take the next image instead
            // of the same one again.
            temporalList.remove(imageFound)
        }
    }
    return resultList
}
