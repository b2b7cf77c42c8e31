@file:JvmName("CategoryBlocksKt")

package com.fenleren.hotels.gallery.ui.model

import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.extensions.isOdd
import com.fenleren.hotels.gallery.ui.model.GalleryMediaAspectRatio.HORIZONTAL_360

/**
 * inverted is true when an odd number of earlier blocks share this block type, so it is
 * true for the 2nd, 4th and later blocks of that type.
 */
internal fun MutableList<ImageBlock>.addImageBlock(
    images: List<Image>,
    imagesBlocks: List<ImageBlock>,
    category: String,
) =
    add(
        ImageBlock(
            images = images.map { image -> image.copy(category = category) },
            type = blockType(images),
            inverted = imagesBlocks
                .count { previousBlock -> previousBlock.imageBlockType == blockType(images) }
                .isOdd(),
        ),
    )

/**
 * Within each chunk of three, 360 images move to the end. The stable sort keeps the other images
 * in their order.
 */
internal fun List<Image>.sort360Images(): List<Image> =
    chunked(3).map { list ->
        if (list.none { it.aspectRatio() == HORIZONTAL_360 }) {
            list
        } else {
            list.sortedBy { it.aspectRatio() == HORIZONTAL_360 }
        }
    }.flatten()
