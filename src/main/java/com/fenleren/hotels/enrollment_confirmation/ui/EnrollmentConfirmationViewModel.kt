/*
 * Holds the enrollment-confirmation screen state in a StateFlow and drives navigation from it. The
 * screen first records name and email, then the next action loads questions through the service.
 * Success with questions stores them and opens the form, while a failure or an empty list stores
 * an error that stays until dismissed. Submitted answers lead to the final destination.
 */
package com.fenleren.hotels.enrollment_confirmation.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.enrollment_confirmation.domain.EnrollmentConfirmationService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class EnrollmentConfirmationViewModel(
    private val service: EnrollmentConfirmationService,
    val navigator: Navigator<EnrollmentConfirmationDestination>,
) : ViewModel() {

    /**
     * Only this class and its module can write state; screens read the read-only view below.
     */
    internal val _state = MutableStateFlow(EnrollmentConfirmationState())
    val state: StateFlow<EnrollmentConfirmationState> = _state.asStateFlow()

    fun setNameEmail(name: String, email: String) = _state.update { it.copy(name = name, email = email) }

    fun onNextClicked() {
        getEnrollmentQuestions()
    }

    fun onSubmittedAnswers() {
        navigator.navigate(EnrollmentConfirmationDestination.AllSet)
    }

    fun dismissErrorDialog() {
        _state.update { it.copy(error = null) }
    }

    /**
     * Loading is raised before the call and cleared on both the failure and success branches, so
     * it never outlasts the result.
     */
    private fun getEnrollmentQuestions() {
        launch {
            _state.update { it.copy(loading = true) }
            service.getEnrollmentConfirmationQuestions().fold(
                { ex ->
                    _state.update { it.copy(error = ex, loading = false) }
                },
                { data ->
                    _state.update {
                        // Questions are stored even when the list is empty, before the empty case
                        // is turned into an error.
                        it.copy(
                            questions = data,
                            loading = false
                        )
                    }
                    // An empty question list is treated as an error
                    if (data.isNotEmpty()) navigator.navigate(EnrollmentConfirmationDestination.Form)
                    else _state.update { it.copy(error = UnknownException, loading = false) }
                }
            )
        }
    }
}
