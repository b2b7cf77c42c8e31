/*
 * Loads one set of FAQ content when created, then turns UI events into state changes or
 * navigation. The args choose which set the service fetches, and the result fills one state flow
 * that the screen reads through the read-only state. Events toggle a row's expansion, open the
 * media in the video player, or go back through the router.
 */
package com.fenleren.hotels.digitalkey.learnmore.ui

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.digitalkey.learnmore.domain.DigitalKeyLearnMoreService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DigitalKeyLearnMoreViewModel(
    private val args: DigitalKeyLearnMoreArgs,
    private val service: DigitalKeyLearnMoreService,
    private val router: Router
) : ViewModel() {

    private val _state = MutableStateFlow(DigitalKeyLearnMoreState())
    val state = _state.asStateFlow()

    /**
     * Loading starts at construction, so the screen first sees the empty default state.
     */
    init {
        getFaqs()
    }

    private fun getFaqs() {
        launch {
            // When isAfterCreation is false the before FAQs load, and when it is true the after
            // ones load.
            val result = if (!args.isAfterCreation) service.getBeforeFaqs() else service.getAfterFaqs()
            // On failure only the error is set and the other fields keep their defaults. On
            // success the title, the media and the rows are filled, and every row starts
            // collapsed.
            result.fold(
                { error ->
                    _state.update{ it.copy(error = error) }
                },
                { faqsDigitalKey ->
                    _state.update{
                        it.copy(
                            title = faqsDigitalKey.title,
                            media = faqsDigitalKey.media,
                            faqs = faqsDigitalKey.faqs.map { DigitalKeyLearnMoreState.FaqModel(it) }
                        )
                    }
                }
            )
        }
    }

    fun onEvent(event: DigitalKeyLearnMoreUIEvent) {
        when(event) {
            is DigitalKeyLearnMoreUIEvent.Back -> router.goToBack()
            is DigitalKeyLearnMoreUIEvent.FaqClicked -> {
                _state.update{
                    it.copy(
                        faqs = this.state.value.faqs.mapIndexed { index, faqModel ->
                            if (index == event.index) {
                                faqModel.copy(expanded = !faqModel.expanded)
                            } else {
                                faqModel
                            }
                        }
                    )
                }
            }
            is DigitalKeyLearnMoreUIEvent.MediaClicked -> {
                // If there is no media, the tap does nothing.
                state.value.media?.let { media ->
                    router.navigateToVideoPlayer(media)
                }
            }
            is DigitalKeyLearnMoreUIEvent.DismissError -> {
                //Clear error and back to previous screen
                _state.update{
                    it.copy(
                            error = null,
                    )
                }
                router.goToBack()
            }
        }
    }
}
