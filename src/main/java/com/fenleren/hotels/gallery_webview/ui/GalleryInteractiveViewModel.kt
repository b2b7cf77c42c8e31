/*
 * Tracks the web gallery's loading state and acts on screen events. It sets isLoading on creation,
 * clears it once the page finishes, and asks the router to go back on close.
 */
package com.fenleren.hotels.gallery_webview.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GalleryInteractiveViewModel(
    val url: String,
    val router: Router
) : ViewModel() {

    private val _state = MutableStateFlow(GalleryInteractiveState(url = url))
    val state = _state.asStateFlow()

    init {
        _state.update {  it.copy(isLoading = true) }
    }

    fun uiEvent(event: GalleryInteractiveUIEvent) {
        when (event) {
            GalleryInteractiveUIEvent.Close -> router.goToBack()
            GalleryInteractiveUIEvent.FinishLoading -> _state.update {  it.copy(isLoading = false) }
        }
    }
}
