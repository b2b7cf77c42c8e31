/*
 * Actions the activity sends to the view model's uiEvent.
 */
package com.fenleren.hotels.gallery_webview.ui

sealed class GalleryInteractiveUIEvent {
    data object Close : GalleryInteractiveUIEvent()
    data object FinishLoading : GalleryInteractiveUIEvent()
}
