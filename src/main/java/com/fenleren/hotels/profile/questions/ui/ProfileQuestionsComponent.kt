/*
 * Renders the profile-completion question flow. The public composable gets a Koin view model bound
 * to the current activity and question type, collects its state, and builds a nav controller from
 * the view model's navigator. The private overload holds no state: it maps destinations to screens
 * and turns each user event into a ProfileQuestionsAction sent back through onAction. State flags
 * then overlay a loading indicator, an error dialog or an unsaved-changes dialog on the nav host.
 * Both confirmation screens ignore system back presses, so their buttons are the only way out.
 */
package com.fenleren.hotels.profile.questions.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.compose.ComposableLifecycle
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.enrollment_confirmation.ui.BoxClose
import com.fenleren.hotels.enrollment_confirmation.ui.Confirmation
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormComponent
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormStyle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ProfileQuestionsComponent(type: ProfileCompletionQuestionType) {
    // view model
    val activity = getActivity()
    // parametersOf hands the activity and the question type to the view model's Koin definition;
    // koinViewModel keeps the same instance across recompositions.
    val stateHolder = koinViewModel<ProfileQuestionsViewModel> { parametersOf(activity, type) }
    val navController = rememberNavHostController(stateHolder.navigator)
    // Each new state emission recomposes this function, and the nav host below receives the
    // updated questions.
    val state by stateHolder.state.collectAsState()

    // clear on destroy
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Answers are cleared only on ON_DESTROY, so pausing or stopping the screen keeps what
            // the user has entered.
            stateHolder.onAction(ProfileQuestionsAction.OnClearQuestionAnswers)
        }
    }

    // component
    ProfileQuestionsComponent(
        state = state,
        controller = navController,
        onAction = stateHolder::onAction
    )
    // The overlays come after the nav host in composition, so they draw over it. The three flags
    // are checked separately and can show at the same time.
    if (state.loading) {
        Loading()
    }
    if (state.error != null) {
        // Dismissing only sends an action. The dialog stays until the view model sets state.error
        // back to null.
        ErrorDialog(state.error, onDismissRequested = { stateHolder.onAction(ProfileQuestionsAction.OnDismissErrorDialog) })
    }
    if (state.showUnsavedChanges) {
        // The "keep" accept button and an outside dismiss send the same action, so keeping edits
        // only closes the dialog. Only the discard button sends OnDiscardChanges.
        RadissonDialog(
            DialogBody(
                title = label(R.string.appRewardsProfileAlertTitle),
                body = label(R.string.appRewardsProfileAlertDescription),
                acceptButton = label(R.string.appRewardsProfileAlertKeep),
                cancelButton = label(R.string.appRewardsProfileAlertDiscard),
                icon = R.drawable.ic_error_icon
            ),
            onDismissRequested = { stateHolder.onAction(ProfileQuestionsAction.OnDismissUnsavedChangesDialog) },
            onAcceptClicked = { stateHolder.onAction(ProfileQuestionsAction.OnDismissUnsavedChangesDialog) },
            onCancelClicked = { stateHolder.onAction(ProfileQuestionsAction.OnDiscardChanges) }
        )
    }
}

@Composable
private fun ProfileQuestionsComponent(
    state: ProfileQuestionsState,
    controller: NavHostController,
    onAction: (ProfileQuestionsAction) -> Unit
) {
    // The start destination has empty content, so the host shows nothing until the navigator moves
    // to another destination.
    AnimatedNavHost(
        controller = controller,
        startDestination = ProfileQuestionsDestination.Start
    ) {
        composable(ProfileQuestionsDestination.Start) { _ ->
        }
        // The 700 ms slide to the left applies only when leaving the form, not when entering it.
        composable(
            ProfileQuestionsDestination.Form,
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700)) }
        ) { _ ->
            BoxClose(onCloseClicked = { onAction(ProfileQuestionsAction.OnCloseClicked) }) {
                // The form's own back action and the close box both send OnCloseClicked, so every
                // exit from the form goes through the same view model handling.
                ProfileQuestionsFormComponent(
                    color = RadissonHotelTheme.colors.loyaltyForeground,
                    questions = state.questions,
                    formStyle = ProfileQuestionsFormStyle.ProfileCompletion,
                    onSubmittedAnswers = { onAction(ProfileQuestionsAction.OnSubmittedAnswers(it)) },
                    onHaveUnsavedChanges = { onAction(ProfileQuestionsAction.OnHaveUnsavedChanges(it)) },
                    onSearchClicked = { onAction(ProfileQuestionsAction.OnSearchClicked(it)) },
                    onBackClicked = { onAction(ProfileQuestionsAction.OnCloseClicked) }
                )
            }
        }
        composable(ProfileQuestionsDestination.Uncompleted) { args ->
            ProfileQuestionsUncompleted(
                onContinueClicked = { onAction(ProfileQuestionsAction.OnContinueClicked) },
                onMyAccountClicked = { onAction(ProfileQuestionsAction.OnMyAccountClicked) }
            )
        }
        composable(ProfileQuestionsDestination.Completed) { args ->
            ProfileQuestionsCompleted(
                onMyAccountClicked = { onAction(ProfileQuestionsAction.OnMyAccountClicked) }
            )
        }
        composable(ProfileQuestionsDestination.FormSearch) { args ->
        }
    }
}

@Composable
private fun ProfileQuestionsUncompleted(
    onContinueClicked: () -> Unit,
    onMyAccountClicked: () -> Unit
) {
    // One style object feeds both Confirmation and the secondary button's cancelModifier, so the
    // extra button lines up with the form's bottom layout.
    val style = ProfileQuestionsFormStyle.ProfileCompletion
    // swallow back presses on this screen
    BackHandler {}
    // The primary button continues the questions. The my-account button below is added through
    // belowContent.
    Confirmation(
        title = label(R.string.appRewardsIncompletedTitle),
        subtitle = buildAnnotatedString {
            // The plain label is wrapped in an AnnotatedString only because Confirmation takes
            // annotated text; no spans are added.
            append(label(R.string.appRewardsIncompletedInfo))
        },
        buttonRes = R.string.appRewardsContinue,
        onButtonClicked = onContinueClicked,
        formStyle = style,
        belowContent = {
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                text = label(R.string.appRewardsMyAccount),
                modifier = style.bottomStyle.cancelModifier,
                type = TypeActionButton.INVERTED_NO_BORDER,
                onClick = onMyAccountClicked
            )
        }
    )
}

@Composable
private fun ProfileQuestionsCompleted(
    onMyAccountClicked: () -> Unit
) {
    // swallow back presses on this screen
    BackHandler {}
    // Unlike the uncompleted screen, this one has a single button, and that button goes to my
    // account.
    Confirmation(
        title = label(R.string.appRewardsCompletedTitle),
        subtitle = buildAnnotatedString {
            append(label(R.string.appRewardsCompletedInfo))
        },
        buttonRes = R.string.appRewardsMyAccount,
        onButtonClicked = onMyAccountClicked,
        formStyle = ProfileQuestionsFormStyle.ProfileCompletion
    )
}
