/*
 * On creation, loads the profile and then the countries selectable for its member type, sorts them
 * by name and hands them to the form service, then fetches the catalog and passes its document
 * types to the form service too. Progress and failures are published through a TravelDocumentState
 * flow, with loading set before the loads and cleared after them. After that, onAction only
 * reports document completion through a caller's callback or clears the shown error.
 */
package com.fenleren.hotels.profile.questions.travel_document

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.common.domain.isCompleted
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.common.travel_document_form.domain.TravelDocumentFormService
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.travel_document.view.TravelDocumentState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class ProfileQuestionsDocumentViewModel(
    private val profileService: ProfileService,
    private val formService: TravelDocumentFormService,
): ViewModel() {

    /**
     * Mutable state stays private and is exposed read-only through state.
     */
    private val _state = MutableStateFlow(TravelDocumentState())
    var state = _state.asStateFlow()

    init {
        launch {
            _state.update { it.copy(loading = true) }
            try {
                val profile = profileService.getProfile().getOrThrow()
                val countrySelectableCountries = profileService.getCountriesSelectable(
                    profile.memberType
                ).getOrThrow()

                val list = countrySelectableCountries.sortedBy { it.name }
                    .sortedBy { it.name }

                formService.updateDocumentCountries(list)

                val result = profileService.getCatalog()
                // A failed catalog is stored as the error, but the countries already passed to the
                // form service stay, and loading is still cleared below.
                when (result) {
                    is Either.Left -> _state.update { it.copy(error = result.l) }
                    is Either.Right -> {
                        formService.updateDocumentTypeList(result.r.documentType)
                    }
                }
                _state.update { it.copy(loading = false) }
            } catch (t: Throwable) {
                _state.update {
                    it.copy(
                        loading = false,
                        error = t as? DomainException
                    )
                }
            }
        }
    }

    /**
     * Action types other than these two are ignored.
     */
    fun onAction(action: ProfileQuestionsDocumentAction) {
        when (action) {
            is ProfileQuestionsDocumentAction.DocumentUpdated -> {
                checkDocumentCompletion(action.userDocument, action.isCompleted)
            }
            ProfileQuestionsDocumentAction.OnDismissError -> {
                _state.update { it.copy(error = null) }
            }
            else -> {}
        }
    }

    /**
     * The result goes back through the callback rather than into state; a null document counts as
     * not completed, so completed(false) is called.
     */
    private fun checkDocumentCompletion(userDocument: UserDocument?, completed: (Boolean) -> Unit) {
        val isCompleted = userDocument?.isCompleted() ?: false
        completed(isCompleted)
    }

}
