/*
 * Edits a multiple-choice answer from the professional details view model. The screen collects the
 * view model's state and passes it to a container that keeps a local editable copy. The container
 * shows a search toolbar or a plain toolbar, both with a Done action, and a selector whose row
 * clicks add or remove answers in that copy. Done sends the question id and selected answers to
 * updateMultipleComponentAnswer, then calls onBackPressed. Because remember has no key, the local
 * copy is taken from the first state only; later emissions change the toolbar title and search
 * flag but not the answers being edited.
 */
package com.fenleren.hotels.profile.professional_details.view.multiple_choice_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.compose.common.RadissonSearchToolbar
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.common.components.MultipleChoiceSelectorComponent
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsViewModel

/**
 * Multiple Choice Screen Content
 *
 */
@Composable
fun ProfessionalDetailsMultipleChoiceScreen(
    viewModel: ProfessionalDetailsViewModel,
    onBackPressed: () -> Unit
) {
    // collectAsState recomposes this screen whenever multipleChoiceState emits, and the current
    // value is read on each recomposition.
    val state = viewModel.multipleChoiceState.collectAsState().value
    MultipleChoiceContent(
        state = state,
        onSavePressed = viewModel::updateMultipleComponentAnswer,
        onBackPressed = onBackPressed
    )
}

/**
 * Multiple Choice Container
 *
 */
@Composable
private fun MultipleChoiceContent(
    state: ProfessionalDetailsMultipleChoiceState,
    onSavePressed: (String, List<CatalogProfileItem>) -> Unit,
    onBackPressed: () -> Unit
) {
    // Local copy that is edited until the save button hands it back
    val localState = remember { mutableStateOf(state) }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The toolbar choice and title come from the incoming state, not from the local copy.
        if (state.hasSearchBar) {
            // hasFocus is true only when more than 20 answers pass the current filter, so 21
            // focuses the search field and 20 does not.
            RadissonSearchToolbar(
                toolbarTitle = state.toolbarText,
                placeholder = R.string.sbSearch,
                hasFocus = localState.value.filteredAnswers.size > 20,
                actionContent = {
                    MultipleChoiceSaveButton(
                        questionId = localState.value.id,
                        selectedAnswers = localState.value.selectedAnswers,
                        onSavePressed = onSavePressed,
                        onBackPressed = onBackPressed
                    )
                },
                onBackPressed = onBackPressed,
                onSearchChanged = { search ->
                    val filteredAnswers = if (search.isNotEmpty()) {
                        // The match ignores case and always filters the full listAnswers rather
                        // than the previous result, so deleting characters widens the list again.
                        localState.value.listAnswers.filter { it.text.contains(search, true) }
                    } else {
                        // An empty search restores every answer.
                        localState.value.listAnswers
                    }
                    localState.value = localState.value.copy(filteredAnswers = filteredAnswers)
                }
            )
        } else {
            RadissonToolbar(
                titleText = state.toolbarText,
                actionContent = {
                    MultipleChoiceSaveButton(
                        questionId = localState.value.id,
                        selectedAnswers = localState.value.selectedAnswers,
                        onSavePressed = onSavePressed,
                        onBackPressed = onBackPressed
                    )
                },
                onBackPressed = onBackPressed
            )
        }
        // Selection is limited by maxSelectionsReached from the local copy, which updates as rows
        // are toggled.
        MultipleChoiceSelectorComponent(
            listOfAnswer = localState.value.listOfOrderedAnswers,
            selectedAnswers = localState.value.selectedAnswers,
            disableSelections = localState.value.maxSelectionsReached,
            onRowClicked = { catalogItem, isSelected ->
                if (!isSelected && !localState.value.maxSelectionsReached) {
                    // The item is added only when it is unselected and the limit is not reached.
                    // The + operator builds a new list, so the copy replaces the state value and
                    // triggers recomposition.
                    localState.value = localState.value.copy(selectedAnswers = localState.value.selectedAnswers + catalogItem)
                }

                if (isSelected) {
                    // Removal is allowed even at the limit, so a selected row can always be
                    // cleared to free a slot.
                    localState.value = localState.value.copy(selectedAnswers = localState.value.selectedAnswers - catalogItem)
                }
            }
        )
    }
}

/**
 * Save Button
 *
 */
@Composable
private fun MultipleChoiceSaveButton(
    questionId: String,
    selectedAnswers: List<CatalogProfileItem>,
    onSavePressed: (String, List<CatalogProfileItem>) -> Unit,
    onBackPressed: () -> Unit
) {
    Text(
        text = label(R.string.appGeneralDone).uppercase(),
        modifier = Modifier.clickable {
            // The answers are saved before navigating back, so the view model receives them before
            // the screen leaves.
            onSavePressed(questionId, selectedAnswers)
            onBackPressed()
        },
        style = RadissonHotelTheme.typography.body1.rustyRed.bold
    )
}
