/*
 * Runs a paged questions form whose state lives in a StateFlow. It gathers one answer per section
 * and submits the pending answers through the service. It then moves page by page through the
 * given question list. Each step navigates to the Page for questions[page] and then increments
 * page, and once page reaches the list size it sets submittedAnswers instead.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionsService

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ProfileQuestionsFormViewModel(
    private val questions: List<ProfileProperty>,
    private val service: ProfileQuestionsService,
    val navigator: Navigator<ProfileQuestionsFormDestination>
) : ViewModel() {

    private val _state = MutableStateFlow(ProfileQuestionsFormState())
    val state = _state.asStateFlow()

    /**
     * The questions are copied into the state here so that the page bounds check in
     * shouldGoToNextPage can see them.
     */
    init {
        _state.update { state ->
            state.copy(questions = this.questions)
        }
    }

    /**
     * Skipping moves on without calling the service, so any answers given so far stay pending in
     * the state.
     */
    fun onSkipQuestionClicked() = shouldGoToNextPage()

    fun onSubmitClicked() {
        launch {
            _state.update { state ->
                state.copy(loading = true)
            }
            // The answers are read from the state after loading has been set, and answer changes
            // made during the call are not included.
            val answers = state.value.answers
            service.updateAnswers(answers)
                .fold(
                    { exception ->
                        _state.update { state ->
                            state.copy(
                                loading = false,
                                error = exception
                            )
                        }
                    },
                    {
                        // The answers are cleared so that a later submit sends only answers
                        // entered after this one succeeded.
                        _state.update { state ->
                            state.copy(loading = false, answers = listOf())
                        }
                        shouldGoToNextPage()
                    }
                )
        }
    }

    private fun shouldGoToNextPage() {
        launch {
            // For example, with 3 questions, pages 0, 1 and 2 navigate to questions 0, 1 and 2,
            // and at page 3 the form is marked as submitted.
            when (state.value.page >= state.value.questions.size) {
                true -> _state.update { it.copy(submittedAnswers = true) }
                else -> nextPage()
            }
        }
    }

    // Replaces or removes the answer of an already answered section, otherwise appends a new one.
    fun onQuestionChanged(section: ProfileProperty, value: Any?) {
        _state.update { state ->
            state.copy(
                answers = state.answers.run {
                    when {
                        any { it.section == section } -> when (value) {
                            null -> filterNot { it.section == section }
                            else -> map {
                                when (it.section) {
                                    section -> ProfileQuestionAnswer(
                                        section,
                                        value
                                    )

                                    else -> it
                                }
                            }
                        }

                        // A null value for a section that has no answer yet leaves the list
                        // unchanged.
                        value != null -> plus(
                            ProfileQuestionAnswer(
                                section,
                                value
                            )
                        )

                        else -> this
                    }
                }
            )
        }
    }

    fun onDismissError() {
        _state.update { state ->
            state.copy(error = null)
        }
    }

    private fun nextPage() {
        // The page is read before it is incremented, so it indexes the question not yet shown. The
        // caller's `>=` check keeps it within bounds.
        val nextDestination = state.value.questions[state.value.page]
        navigator.navigate(ProfileQuestionsFormDestination.Page(nextDestination))
        _state.update { state ->
            state.copy(page = state.page + 1)
        }
    }
}
