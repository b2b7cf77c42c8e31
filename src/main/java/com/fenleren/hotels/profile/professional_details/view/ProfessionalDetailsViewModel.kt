/*
 * Drives the professional-details profile screen. On creation it loads the customer profile and
 * the B2B question list, merges them into one ProfessionalDetailsState, and stores a snapshot in
 * originalState. Edit handlers for company name, role toggles and answers replace that state
 * immutably through update. onQuestionClicked fills separate single- and multiple-choice flows for
 * the picker screens. Saving and going back both compare the current state with the snapshot
 * through haveSameInfo, so the snapshot is only meaningful once loading has finished.
 */
package com.fenleren.hotels.profile.professional_details.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.EmptyB2BQuestionsException
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.professional_details.domain.CustomerB2BInformation
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetails
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import com.fenleren.hotels.profile.professional_details.domain.PropertyProfileType
import com.fenleren.hotels.profile.professional_details.view.form.ProfessionalDetailsState
import com.fenleren.hotels.profile.professional_details.view.form.haveSameInfo
import com.fenleren.hotels.profile.professional_details.view.form.QuestionFieldInfoModel
import com.fenleren.hotels.profile.professional_details.view.multiple_choice_screen.ProfessionalDetailsMultipleChoiceState
import com.fenleren.hotels.profile.professional_details.view.single_choice_screen.ProfessionalDetailsSingleChoiceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class ProfessionalDetailsViewModel(
    private val router: Router,
    private val service: ProfileService,
    tagManager: TagManager
) : ViewModel() {

    /**
     * Only this class writes to this state; observers get the read-only currentState.
     */
    private val _currentState = MutableStateFlow(ProfessionalDetailsState())

    /**
     * Set at the end of the initial load. Until then it holds a default state, so any comparison
     * made earlier is measured against defaults.
     */
    var originalState = ProfessionalDetailsState()

    val currentState: StateFlow<ProfessionalDetailsState> = _currentState.asStateFlow()

    /**
     * Replaced wholesale by onQuestionClicked. Answer edits change only _currentState, not this
     * flow.
     */
    private val _professionalDetailsSingleChoiceState =
        MutableStateFlow(ProfessionalDetailsSingleChoiceState())
    val singleChoiceState = _professionalDetailsSingleChoiceState.asStateFlow()

    private val _professionalDetailsMultipleChoiceState =
        MutableStateFlow(ProfessionalDetailsMultipleChoiceState())
    val multipleChoiceState = _professionalDetailsMultipleChoiceState.asStateFlow()

    init {
        // Runs once for each ViewModel instance.
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTB2BPREFS.title)
    }

    init {
        launch {
            // The loading flag is raised before both service calls and cleared at the end,
            // whichever branch runs.
            _currentState.update { it.copy(isLoading = true) }
            when (val profileResult = service.getProfile()) {
                is Either.Left -> {
                    // If the profile fails, only the error is stored and the question list is
                    // never requested.
                    _currentState.update { it.copy(error = profileResult.l) }
                }
                is Either.Right -> {
                    val b2bCustomer = profileResult.r
                    // Carries the question list out of fold. It stays null when that call fails,
                    // which leaves listOfQuestionsFieldInfo untouched.
                    var b2bQuestionsInformation: List<ProfileProperty>? = null
                    service.getB2BQuestionsInformation().fold(
                        { error ->
                            _currentState.update { it.copy(error = error) }
                        },
                        { b2bQuestionsModel ->
                            if (b2bQuestionsModel.isEmpty()) {
                                // An empty list still sets an error, but it is assigned below as
                                // well, so the screen ends up with no questions.
                                _currentState.update { it.copy(error = EmptyB2BQuestionsException) }
                            }
                            b2bQuestionsInformation = b2bQuestionsModel
                        }
                    )
                    // Profile fields are applied even when the questions call failed. If
                    // companyName is null, the travel agent's branch name is used instead.
                    _currentState.update {
                        it.copy(
                            companyName = b2bCustomer.companyName
                                ?: b2bCustomer.travelAgent?.branch?.name,
                            isPlanner = b2bCustomer.memberType.isPlanner,
                            isBooker = b2bCustomer.memberType.isBooker(),
                            iataCode = b2bCustomer.travelAgent?.branch?.iata
                        )
                    }

                    b2bQuestionsInformation?.let { questionFieldInfo ->
                        _currentState.update {
                            it.copy(
                                listOfQuestionsFieldInfo = getListOfQuestionModels(
                                    b2bCustomer.professionalDetails,
                                    questionFieldInfo
                                )
                            )
                        }
                    }
                }
            }
            _currentState.update { it.copy(isLoading = false) }
            // Taken after isLoading is cleared, on both the success and failure paths, so
            // haveSameInfo starts out comparing equal states.
            originalState = currentState.value
        }
    }

    /**
     * Output follows the question order. For each question, the stored answer with the same id is
     * mapped against that question's responses. selectedAnswers is null when there are no details
     * or no matching answer, and answers with no matching question are dropped.
     */
    private fun getListOfQuestionModels(
        professionalDetails: ProfessionalDetails?,
        questionsFieldInfo: List<ProfileProperty>
    ) = questionsFieldInfo.map { questionFieldInfo ->
        val selectedAnswers = professionalDetails
            ?.answers
            ?.find { questionFieldInfo.id == it.id }
            ?.getListOfSelectedCatalogProfileItems(questionFieldInfo.responses)
        QuestionFieldInfoModel(
            questionFieldInfo,
            selectedAnswers
        )
    }

    /**
     * An unknown id does nothing. The caller's type, not anything stored on the model, decides
     * which picker flow is set.
     */
    fun onQuestionClicked(type: ProfilePropertyStyle, id: String) {
        _currentState.value.listOfQuestionsFieldInfo.find { it.id == id }?.let { nonNullModel ->
            if (type.isMultipleChoice) {
                _professionalDetailsMultipleChoiceState.value =
                    ProfessionalDetailsMultipleChoiceState(
                        nonNullModel
                    )
            } else {
                _professionalDetailsSingleChoiceState.value =
                    ProfessionalDetailsSingleChoiceState(nonNullModel)
            }
        }
    }

    /**
     * Replaces the question's selection with exactly that one item. If no question has that id,
     * the list is rebuilt with the same content.
     */
    fun onDropdownItemChange(questionId: String, newItem: CatalogProfileItem) {
        _currentState.update {
            val listOfQuestionsFieldInfo =
                it.listOfQuestionsFieldInfo.map { model ->
                    if (model.id == questionId) {
                        model.copy(selectedAnswers = listOf(newItem))
                    } else {
                        model
                    }
                }
            it.copy(listOfQuestionsFieldInfo = listOfQuestionsFieldInfo)
        }
    }

    fun onCompanyNameChange(text: String) {
        _currentState.update { it.copy(companyName = text) }
    }

    fun saveProfessionalDetails() {
        launch {
            // There haven't been any changes so don't call the endpoint or error
            if (_currentState.value.haveSameInfo(originalState)) {
                router.close()
                return@launch
            }
            // Not raised on the no-change path, because that path closes immediately.
            _currentState.update { it.copy(isLoading = true) }
            // The payload is read from currentState at this moment, so edits made while the
            // request is in flight are not sent.
            service.updateB2BInformation(
                CustomerB2BInformation(
                    currentState.value.companyName,
                    currentState.value.listOfQuestionsFieldInfo,
                    currentState.value.isPlanner,
                    currentState.value.isBooker
                )
            ).fold(
                { error ->
                    _currentState.update { it.copy(isLoading = false, error = error) }
                },
                {
                    // The screen closes only after a successful update. On failure it stays open
                    // and shows the error.
                    _currentState.update { it.copy(isLoading = false) }
                    router.close()
                }
            )
        }
    }

    fun toggleIsBooker() {
        // isDisabled is cleared on every flip. It is set again only when allTogglesOff reports
        // true afterwards, with lastRoleToggledOff recording the toggle that was switched off
        // last.
        _currentState.update { it.copy(isBooker = !it.isBooker, isDisabled = false) }
        // Reads the state after the flip, so the check sees the new isBooker value. The flip and
        // the disable are two separate updates, not one atomic change.
        if (currentState.value.allTogglesOff()) {
            _currentState.update {
                it.copy(isDisabled = true, lastRoleToggledOff = PropertyProfileType.BOOKERS)
            }
        }
    }

    /**
     * Works the same way as toggleIsBooker, but records PLANNERS as the last role switched off.
     */
    fun toggleIsPlanner() {
        _currentState.update { it.copy(isPlanner = !it.isPlanner, isDisabled = false) }
        if (currentState.value.allTogglesOff()) {
            _currentState.update {
                it.copy(isDisabled = true, lastRoleToggledOff = PropertyProfileType.PLANNERS)
            }
        }
    }

    /**
     * Clears only the error; loading and form values stay as they are.
     */
    fun dismissErrorDialog() {
        _currentState.update { it.copy(error = null) }
    }

    /**
     * With no changes, it signals navigation through the navigateBack flag. Otherwise it asks to
     * show the save-changes dialog first.
     */
    fun attemptGoBack() {
        if (_currentState.value.haveSameInfo(originalState)) {
            _currentState.update { it.copy(navigateBack = true) }
        } else {
            _currentState.update { it.copy(showSaveChangesDialog = true) }
        }
    }

    /**
     * Hides the dialog without undoing any edits.
     */
    fun onDismissSaveChangesDialog() {
        _currentState.update { it.copy(showSaveChangesDialog = false) }
    }

    /**
     * The given list replaces the whole selection, so an empty list clears the answer. Other
     * questions are copied unchanged.
     */
    fun updateMultipleComponentAnswer(id: String, selectedAnswers: List<CatalogProfileItem>) {
        _currentState.update {
            val listOfQuestionsFieldInfo =
                it.listOfQuestionsFieldInfo.map { model ->
                    if (model.id == id) {
                        model.copy(selectedAnswers = selectedAnswers)
                    } else {
                        model
                    }
                }
            it.copy(listOfQuestionsFieldInfo = listOfQuestionsFieldInfo)
        }
    }

    /**
     * A null selection becomes an empty list, so deselecting clears the answer rather than keeping
     * the previous one.
     */
    fun updateSingleComponentAnswer(id: String, selectedAnswer: CatalogProfileItem?) {
        _currentState.update {
            val listOfQuestionsFieldInfo =
                it.listOfQuestionsFieldInfo.map { model ->
                    if (model.id == id) {
                        model.copy(
                            selectedAnswers = selectedAnswer?.let { answer ->
                                listOf(answer)
                            } ?: listOf()
                        )
                    } else {
                        model
                    }
                }
            it.copy(listOfQuestionsFieldInfo = listOfQuestionsFieldInfo)
        }
    }
}
