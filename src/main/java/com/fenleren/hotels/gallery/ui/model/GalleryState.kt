/*
 * Holds the gallery screen's UI state and derives its display lists from tabBlocks: a flat list of
 * category groups, a list of rows with a header before each category, a flat list of images and
 * the tab strip models. The derived values other than categoryBlocks are getters, so they are
 * rebuilt on each read. A copy() with new tabBlocks also rebuilds categoryBlocks.
 */
package com.fenleren.hotels.gallery.ui.model

import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.designsystem.components.medium.TabImageModel
import com.fenleren.hotels.gallery.domain.GallerySharedParams

internal data class GalleryState(
    val hotel: Hotel? = null,
    val tabBlocks: List<TabBlock> = emptyList(),
    val selectedTab: Int = 0,
    val isTabSelected: Boolean = false,
    val loading: Boolean = false,
    val comeFromRoomDisplay: Boolean = true,
    val sharedParams: GallerySharedParams? = null,
) {

    /**
     * This is a plain initializer, not a getter, so it is computed once per instance from the
     * tabBlocks given to the constructor.
     */
    val categoryBlocks: List<CategoryBlocks> = tabBlocks
        .flatMap { tabBlock -> tabBlock.blocks }

    /**
     * Each category contributes its HeaderBlock and then its own blocks. For example, a tab with
     * categories of 2 and 1 blocks yields [header, block, block, header, block].
     * getIndexSelectedTab depends on this order.
     */
    val blocks: List<Block>
        get() = tabBlocks
            .flatMap { tabBlock ->
                tabBlock.blocks
                    .flatMap { categoryBlocks ->
                        val categoryHeader = HeaderBlock(category = categoryBlocks.category, group = tabBlock.group)
                        listOf(categoryHeader) + categoryBlocks.blocks
                    }
            }

    // Position of the first header belonging to the selected tab, or -1 if there is none.
    fun getIndexSelectedTab(): Int =
        blocks
            .foldIndexed(initial = -1) { index, selectedIndex, block ->
                if (selectedIndex == -1 && (block is HeaderBlock && block.group.equals(tabs[selectedTab].boldText, ignoreCase = true))) index else selectedIndex
            }

    /**
     * Images come from orderedImages, so they follow each block's layout order rather than the
     * order the block was given.
     */
    val images: List<Image>
        get() = categoryBlocks
            .flatMap { categoryBlocks -> categoryBlocks.blocks }
            .flatMap { block -> block.orderedImages }

    /**
     * The tab text is the sum of totalImages across the tab's categories. For example, categories
     * with 3 and 2 images give "5". Only the tab at selectedTab is marked selected.
     */
    val tabs: List<TabImageModel>
        get() = tabBlocks.mapIndexed { index, tabBlock ->
            TabImageModel(
                url = tabBlock.blocks.first().firstImage,
                boldText = tabBlock.group,
                text = tabBlock.blocks
                    .foldRight(initial = 0) { categoryBlocks, total ->
                        categoryBlocks.totalImages + total
                    }
                    .toString(),
                selected = (selectedTab == index),
            )
        }
}
