/*
 * A single gallery row of up to three images. On construction it derives a layout and reorders its
 * images to fit it.
 */
package com.fenleren.hotels.gallery.ui.model

import com.fenleren.hotels.common.domain.Image

data class ImageBlock(
    val images: List<Image>,
    private val type: ImageBlockType,
    private val inverted: Boolean = false,
) : Block {

    val distribution: ImageBlockDistribution = getDistribution(type, inverted)
    val orderedImages: List<Image> = sortForImageBlockDistribution(images, distribution)
    /**
     * This is computed from the images alone and can differ from the type passed in.
     */
    val imageBlockType = blockType(images)
}
