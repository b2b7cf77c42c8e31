/*
 * Runs the travel document screen. On creation it loads the country list and the document type
 * catalog into the shared form service, and exposes loading and error through a StateFlow. UI
 * events then clear the error, leave the screen, or pass the finished document back to the
 * previous back stack entry. Leaving by back or by a valid submit records an analytics form event
 * before popping.
 */
package com.fenleren.hotels.profile.travel_document

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.form.activity.FormAbandonmentEvent
import com.fenleren.hotels.common.analytics.form.activity.FormErrorEvent
import com.fenleren.hotels.common.analytics.form.activity.FormEvent
import com.fenleren.hotels.common.analytics.form.activity.FormSubmissionEvent
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.common.travel_document_form.domain.TravelDocumentFormService
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.travel_document.domain.CountriesService
import com.fenleren.hotels.profile.travel_document.view.TravelDocumentState
import com.fenleren.hotels.profile.travel_document.view.TravelDocumentUiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

/**
 * Form name sent with every analytics event from this view model (error, abandonment and
 * submission).
 */
private const val TRAVEL_DOCUMENT_FORM_NAME = "rewards_b2c_travel_document_form"

/**
 * The submitted document is stored under this key in the previous entry's savedStateHandle, so the
 * calling screen must read the same key.
 */
const val TRAVEL_DOCUMENT_NAV_KEY = "document"

class TravelDocumentViewModel(
    private val countriesService: CountriesService,
    private val profileService: ProfileService,
    private val formService: TravelDocumentFormService,
    private val tagManager: TagManager,
    private val navController: NavController
) : ViewModel() {
    private val _state: MutableStateFlow<TravelDocumentState> = MutableStateFlow(TravelDocumentState())
    val state: StateFlow<TravelDocumentState> = _state.asStateFlow()

    init {
        // Both loads run one after the other in a single coroutine. A failed country call is
        // recorded but does not skip the catalog call. If both fail, the catalog error replaces
        // the country error in state.
        launch {
            _state.update { state -> state.copy(loading = true) }
            // On success, countries are sorted by name before they go to the form service.
            when (val countriesResult = countriesService.getCountriesList()) {
                is Either.Left -> {
                    val error = countriesResult.l
                    trackError(error)
                    _state.update { state -> state.copy(error = error) }
                }
                is Either.Right -> formService.updateDocumentCountries(
                    countriesResult.r.sortedBy { it.name }
                )
            }
            when (val catalogResult = profileService.getCatalog()) {
                is Either.Left -> {
                    val error = catalogResult.l
                    trackError(error)
                    _state.update { state -> state.copy(error = error) }
                }
                is Either.Right -> formService.updateDocumentTypeList(catalogResult.r.documentType)
            }
            // Reached after both results are handled, whether they succeeded or failed, so the
            // loading flag is cleared either way.
            _state.update { state -> state.copy(loading = false) }
        }
    }

    private fun trackError(error: DomainException) {
        tagManager.createAndTrack(
            event = FormErrorEvent,
            optionalData = FormErrorEvent.Data(formName = TRAVEL_DOCUMENT_FORM_NAME, error = error)
        )
    }

    fun onUiEvent(uiEvent: TravelDocumentUiEvent) {
        when (uiEvent) {
            TravelDocumentUiEvent.OnDismissError -> onDismissError()
            // Accepting an error leaves the screen without the abandonment event that the back
            // button sends.
            TravelDocumentUiEvent.OnAcceptError -> navController.popBackStack()
            TravelDocumentUiEvent.OnBackClicked -> goBack()
            is TravelDocumentUiEvent.Done -> save(
                isValidFrom = uiEvent.isValidFrom,
                userDocument = uiEvent.userDocument
            )
        }
    }

    private fun goBack() {
        tagManager.createAndTrack(
            event = FormAbandonmentEvent,
            optionalData = FormEvent.Data(TRAVEL_DOCUMENT_FORM_NAME)
        )
        navController.popBackStack()
    }

    /**
     * When isValidFrom is false, this does nothing: there is no event, no result and no
     * navigation. The result is written before popping so the previous entry can read it once it
     * is shown again; a null userDocument is stored as it is.
     */
    private fun save(isValidFrom: Boolean, userDocument: UserDocument?) {
        if (isValidFrom) {
            tagManager.createAndTrack(
                event = FormSubmissionEvent,
                optionalData = FormEvent.Data(TRAVEL_DOCUMENT_FORM_NAME)
            )
            navController.previousBackStackEntry?.savedStateHandle?.set(
                TRAVEL_DOCUMENT_NAV_KEY,
                userDocument
            )
            navController.popBackStack()
        }
    }

    private fun onDismissError() {
        // Only the error is cleared; the loading flag and form data stay as they are.
        _state.update { state -> state.copy(error = null) }
    }
}
