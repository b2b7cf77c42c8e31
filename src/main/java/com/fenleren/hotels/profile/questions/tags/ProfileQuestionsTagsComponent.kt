/*
 * Renders a searchable multiple-choice screen for a profile completion question, driven entirely
 * by a view state and reporting every user input as an action. The stateful overload collects the
 * view model's state flow and passes it, together with the view model's action handler, to a
 * stateless overload, so the screen only reads state and emits actions. The search toolbar sends
 * search text, save and back presses. The body shows either a no-results message or a selector
 * list whose row clicks become item-click actions. A tap anywhere on the scaffold hides the
 * software keyboard.
 */
package com.fenleren.hotels.profile.questions.tags

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.compose.common.RadissonSearchToolbar
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.black
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.common.components.MultipleChoiceSelectorComponent
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

@Composable
internal fun ProfileQuestionsTagsComponent(
    viewModel: ProfileQuestionsTagsViewModel,
) {
    // Delegating with by makes this composable recompose whenever viewState emits a new state, so
    // the stateless overload always receives the latest snapshot.
    val state by viewModel.viewState.collectAsState()
    ProfileQuestionsTagsComponent(
        state = state,
        onAction = viewModel::onAction,
    )
}

@Composable
internal fun ProfileQuestionsTagsComponent(
    state: ProfileQuestionsTagsState,
    onAction: (ProfileQuestionsTagsAction) -> Unit,
) {
    // The controller can be null, which is why the hide call below is made with a safe call.
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current

    // detectTapGestures suspends inside the pointer input scope; the onTap handler only hides the
    // keyboard and does not consume the tap for children such as the selector rows.
    val hideKeyboard: suspend PointerInputScope.() -> Unit = {
        detectTapGestures(onTap = { localSoftwareKeyboardController?.hide() })
    }
    // Keying pointerInput on Unit keeps one gesture detector running for the lifetime of the
    // scaffold instead of restarting it on each recomposition.
    Scaffold(
        modifier = Modifier
            .pointerInput(Unit, hideKeyboard),
        topBar = {
            RadissonSearchToolbar(
                toolbarTitle = state.questionType.getTitle() ?: "",
                placeholder = R.string.sbSearch,
                hasFocus = true,
                actionContent = {
                    SaveButton(
                        selectedAnswers = state.selectedAnswers,
                        onSavePressed = { onAction(ProfileQuestionsTagsAction.OnSavePressed(it)) },
                        onBackPressed = { onAction(ProfileQuestionsTagsAction.OnBackPressed) }
                    )
                },
                onBackPressed = { onAction(ProfileQuestionsTagsAction.OnBackPressed) },
                onSearchChanged = { onAction(ProfileQuestionsTagsAction.OnUpdateSearch(it)) }
            )
        },
        content = { padding ->
            when {
                // The empty-result branch is checked first, so when it is true the selector list
                // is not composed at all.
                state.isEmptyResult -> {
                    NoMatchesResult(
                        modifier = Modifier.padding(20.dp),
                    )
                }
                else -> {
                    // The list shown is listOfOrderedAnswers rather than the raw listAnswers, and
                    // maxSelectionsReached from the state is passed in as disableSelections.
                    MultipleChoiceSelectorComponent(
                        listOfAnswer = state.listOfOrderedAnswers,
                        selectedAnswers = state.selectedAnswers,
                        disableSelections = state.maxSelectionsReached,
                        modifier = Modifier.padding(top = padding.calculateTopPadding()),
                        selectedIcon = R.drawable.ic_multiple_choice_loyalty_selected,
                        onRowClicked = { item, checked ->
                            onAction(
                                ProfileQuestionsTagsAction.OnItemListClicked(
                                    item,
                                    checked
                                )
                            )
                        }
                    )
                }
            }
        }
    )
}

/**
 * One tap dispatches two actions through the same handler, so saving always also leaves the
 * screen.
 */
@Composable
private fun SaveButton(
    selectedAnswers: List<CatalogProfileItem>,
    onSavePressed: (List<CatalogProfileItem>) -> Unit,
    onBackPressed: () -> Unit
) {
    Text(
        modifier = Modifier.clickable {
            // The save action carries the selection captured at this composition and is dispatched
            // before the back action, so it reaches the handler before navigation is requested.
            onSavePressed(selectedAnswers)
            onBackPressed()
        },
        text = R.string.appRewardsSave.label().uppercase(),
        style = RadissonHotelTheme.typography.body1.bold
            .copy(color = RadissonHotelTheme.colors.loyaltyForeground),
    )
}

@Composable
private fun NoMatchesResult(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = R.string.ppNoResults.label(),
            style = RadissonHotelTheme.typography.body2.black,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.size(12.dp))

        // A null contentDescription marks this icon as decorative for accessibility services; the
        // text above already states the result.
        Image(
            painter = painterResource(R.drawable.ic_search_no_matches_black),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
        )
    }
}

/**
 * Only two question types have a title, so any other type yields null, and the toolbar then shows
 * an empty string.
 */
@Composable
private fun ProfileCompletionQuestionType.getTitle(): String? = when (this) {
    ProfileCompletionQuestionType.TOP_5_CITIES ->
        R.string.appRewardsTop5Cities.label()
    ProfileCompletionQuestionType.INDUSTRIES_EVENTS ->
        R.string.appRewardsTopIndustries.label()
    else -> null
}

@Preview
@Composable
private fun ProfileQuestionsTagsComponentPreview() {
    // With TOP_5_CITIES, the toolbar shows the top-cities title, and two of the five answers are
    // passed as selected.
    ProfileQuestionsTagsComponent(
        state = ProfileQuestionsTagsState(
            searchText = "",
            listAnswers = listOf(
                CatalogProfileItem("0", "Barcelona", null),
                CatalogProfileItem("1", "Amsterdam", null),
                CatalogProfileItem("2", "Paris", null),
                CatalogProfileItem("3", "Berlin", null),
                CatalogProfileItem("4", "Tokyo", null),
            ),
            selectedAnswers = listOf(
                CatalogProfileItem("0", "Barcelona", null),
                CatalogProfileItem("1", "Amsterdam", null),
            ),
            questionType = ProfileCompletionQuestionType.TOP_5_CITIES,
        ),
        onAction = {},
    )
}

@Preview
@Composable
private fun NoMatchesResultPreview() {
    // Uses the default Modifier, so the preview shows no outer padding.
    NoMatchesResult()
}
