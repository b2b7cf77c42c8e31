/*
 * Gallery footer UI state; defaults mean no price, not loading.
 */
package com.fenleren.hotels.gallery.ui

import com.fenleren.hotels.common.domain.Price

data class GalleryFooterState(
    val price: Price? = null,
    val showFooter: Boolean = false,
    val isLoading: Boolean = false
)
