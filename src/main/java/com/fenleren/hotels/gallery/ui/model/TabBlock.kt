/*
 * Groups category blocks into tabs: a category whose images are all room images, with at least one
 * photo, goes under the rooms label, and any other category keeps its own name as the key. Because
 * groupBy keeps keys in first-seen order, tab order follows the input list.
 */
package com.fenleren.hotels.gallery.ui.model

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.Image

internal data class TabBlock(val group : String, val blocks: List<CategoryBlocks>){

    companion object{

        fun from(categoryBlocks: List<CategoryBlocks>, resIdToString: (Int)->String): List<TabBlock>{
            // Categories made only of room images with at least one photo are merged into the rooms tab
            return categoryBlocks.groupBy {
                // all is true for a category with no blocks or no images, but anyPhoto is then
                // false, so such a category keeps its own name.
                val allGalleryRooms : Boolean = it.blocks.all { blocks ->
                    blocks.orderedImages.all { ordImg ->
                        ordImg.galleryRoom
                    }
                }

                val anyPhoto : Boolean = it.blocks.any { blocks ->
                    blocks.orderedImages.any { ordImg ->
                        ordImg.image.galleryMediaType == GalleryMediaType.PHOTO
                    }
                }

                if(allGalleryRooms && anyPhoto) {
                    resIdToString(R.string.weGalleryRooms)
                } else {
                    it.category
                }
            }.map { (key, value) ->
                TabBlock(key, value.map { categoryBlock ->
                    categoryBlock.copy(
                        blocks = categoryBlock.blocks.map { block ->
                            block.copy(
                                images = block.images.map {  img ->
                                    img.copy(
                                        category = if(key != categoryBlock.category){
                                              // Reached only for merged categories; e.g. a rooms
                                              // label of "Rooms" and an image category "Suite"
                                              // give "Rooms - Suite". A category already named
                                              // like the label is not prefixed.
                                              resIdToString(R.string.weGalleryRooms) + " - " + img.category
                                        } else img.category)
                                }
                            )
                        }
                    )
                })
            }
        }
    }
}
