/*
 * Screen state: the page URL and whether it is still loading.
 */
package com.fenleren.hotels.gallery_webview.ui

data class GalleryInteractiveState(
    val url: String,
    val isLoading: Boolean = false,
)
