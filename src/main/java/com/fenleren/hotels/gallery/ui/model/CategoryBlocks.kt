/*
 * Turns a flat image list into gallery sections: one per image category, then one per non-photo
 * media type for items that are not user-generated. Each section's images are packed into blocks
 * of up to three, while every HD360 item gets a block of its own. Before packing, sort360Images
 * reorders each run of three so that HORIZONTAL_360 items come last. Blocks are appended through
 * addImageBlock, which relabels the images with the section name and sets the inverted flag from
 * the blocks already in that section.
 */
package com.fenleren.hotels.gallery.ui.model

import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.Image

/**
 * Data class representing image blocks for a specific category
 */
internal data class CategoryBlocks(
    val category: String,
    val blocks: List<ImageBlock>,
) {

    val totalImages: Int get() = blocks.sumOf { it.orderedImages.size }

    /**
     * Throws if there are no blocks, but getImageBlocks never adds an empty block, so each section
     * returned by from() has at least one image.
     */
    val firstImage: String
        get() = blocks.first().orderedImages.first().image.displayUrl

    companion object {

        fun from(
            images: List<Image>,
            resIdToString: (resId: Int) -> String,
        ): List<CategoryBlocks> {
            // Category sections always come before media-type sections.
            return (categoryBlocksFrom(images) + typeBlocksFrom(images, resIdToString))
                .filter { it.blocks.isNotEmpty() }
        }

        /**
         * groupBy keeps categories in the order they first appear and keeps input order within
         * each category.
         */
        private fun categoryBlocksFrom(images: List<Image>): List<CategoryBlocks> =
            images
                .groupBy { it.category }
                .map { (category, images) ->
                    CategoryBlocks(
                        category = category,
                        blocks = getImageBlocks(images = images, category = category).toList(),
                    )
                }

        private fun typeBlocksFrom(
            images: List<Image>,
            resIdToString: (resId: Int) -> String,
        ): List<CategoryBlocks> =
            images
                .filter { image ->
                    image.image.galleryMediaType != GalleryMediaType.PHOTO &&
                        !image.isUGC
                }
                .sortedBy { it.image.galleryMediaType.order }
                .groupBy { it.image.galleryMediaType }
                .map { (type, images) ->
                    val key = resIdToString(type.labelResId)
                    CategoryBlocks(
                        category = key,
                        blocks = getImageBlocks(
                            images = images.map { image -> image.copy(id = image.id + type.name) },
                            category = key,
                        ).toList(),
                    )
                }

        /**
         * Worked example: non-360 images a, b, c, d, e with HD360 h between d and e become the
         * chunks [a,b,c] and [d,h,e]; sorting gives [d,e,h], so the blocks are [a,b,c], [d,e] and
         * [h].
         */
        private fun getImageBlocks(images: List<Image>, category: String): List<ImageBlock> {
            val imagesBlocks = mutableListOf<ImageBlock>()

            var currentImageList: MutableList<Image> = mutableListOf()

            fun addCurrentImageBlock() {
                if (currentImageList.isNotEmpty()) {
                    imagesBlocks.addImageBlock(
                        images = currentImageList,
                        imagesBlocks = imagesBlocks,
                        category = category,
                    )
                    currentImageList = mutableListOf()
                }
            }

            images.sort360Images().forEach { image ->
                if (image.image.galleryMediaType == GalleryMediaType.HD360) {
                    // Add any existing currentImageList to imagesBlocks
                    addCurrentImageBlock()
                    // Passing imagesBlocks as both receiver and history makes inverted count only
                    // the blocks already added in this section.
                    imagesBlocks.addImageBlock(
                        images = listOf(image),
                        imagesBlocks = imagesBlocks,
                        category = category,
                    )
                } else {
                    currentImageList.add(image)
                    // Three is the largest block size, so a full run is flushed at once.
                    if (currentImageList.size == 3) {
                        addCurrentImageBlock()
                    }
                }
            }

            // Flushes a trailing run of one or two images.
            addCurrentImageBlock()

            return imagesBlocks
        }
    }
}
