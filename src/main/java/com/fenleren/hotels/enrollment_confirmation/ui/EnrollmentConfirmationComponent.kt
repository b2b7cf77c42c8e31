/*
 * Shows a full-screen dialog that takes a newly enrolled member through a welcome screen, a
 * profile questions form and an "all set" screen. Destinations are switched through a nav
 * controller built from the view model's navigator. The view model's state supplies the name,
 * email, questions, error and loading flag. The welcome and all-set screens share the Confirmation
 * layout, and all three sit inside BoxClose, whose close icon calls goToAccount, as the all-set
 * button does.
 */
package com.fenleren.hotels.enrollment_confirmation.ui

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.components.Spacer
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.getAnnotatedString
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormComponent
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormStyle

@Composable
fun EnrollmentConfirmationDialog(
    viewModel: EnrollmentConfirmationViewModel,
    goToAccount: () -> Unit
) {
    // Back press and outside taps are turned off, so the dialog closes only when goToAccount is
    // called by the close icon or the all-set button. usePlatformDefaultWidth = false lets the
    // content fill the whole screen width.
    Dialog(
        onDismissRequest = goToAccount,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The controller is tied to viewModel.navigator, so moving between destinations is left to
        // the view model; this composable never calls navigate itself.
        val navController = rememberNavHostController(viewModel.navigator)
        // Every screen in the nav host reads this same state snapshot, and a new emission
        // recomposes the dialog.
        val state = viewModel.state.collectAsState().value
        BoxClose(goToAccount) {
            // Every transition here slides left over 700 ms. Welcome defines only an exit, Form
            // both an enter and an exit, and AllSet only an enter; the missing sides fall back to
            // the host's defaults.
            AnimatedNavHost(
                navController = navController,
                startDestination = EnrollmentConfirmationDestination.Welcome,
            ) {
                composable(
                    EnrollmentConfirmationDestination.Welcome,
                    exitTransition = {
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Left,
                            animationSpec = tween(700)
                        )
                    }
                ) {
                    // The Next button only notifies the view model; whatever comes next depends on
                    // what onNextClicked does with the navigator.
                    WelcomeComponent(state) {
                        viewModel.onNextClicked()
                    }
                }
                composable(
                    EnrollmentConfirmationDestination.Form,
                    enterTransition = {
                        slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Left,
                            animationSpec = tween(700)
                        )
                    },
                    exitTransition = {
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Left,
                            animationSpec = tween(700)
                        )
                    }
                ) {
                    // The form's unsaved-changes callback does nothing; the loading overlay below
                    // follows state.loading instead.
                    ProfileQuestionsFormComponent(
                        color = RadissonHotelTheme.colors.rusty_red,
                        questions = state.questions,
                        formStyle = ProfileQuestionsFormStyle.EnrollmentConfirmation,
                        onSubmittedAnswers = { viewModel.onSubmittedAnswers() },
                        onHaveUnsavedChanges = {},
                    )
                }
                composable(
                    EnrollmentConfirmationDestination.AllSet,
                    enterTransition = {
                        slideIntoContainer(
                            AnimatedContentTransitionScope.SlideDirection.Left,
                            animationSpec = tween(700)
                        )
                    }
                ) {
                    // The all-set button ends the flow through goToAccount, the same exit as the
                    // close icon.
                    AllSetComponent(goToAccount)
                }
            }
        }
        // The error dialog stays on screen for as long as state.error is non-null; dismissing it
        // calls dismissErrorDialog on the view model.
        state.error?.let {
            ErrorDialog(error = it, onDismissRequested = viewModel::dismissErrorDialog)
        }
        // Declared after BoxClose, so the loading overlay is drawn over the current screen while
        // state.loading is true.
        if (state.loading) Loading()
    }
}

/**
 * The title is the name followed by the lowercased label. For example, name "Anna" and label
 * "Welcome Aboard" give "Anna, welcome aboard". The subtitle joins two labels around the email,
 * then passes state.email and a rusty_red SpanStyle to getAnnotatedString.
 */
@Composable
@SuppressWarnings("LambdaParameterInRestartableEffect")
private fun WelcomeComponent(
    state: EnrollmentConfirmationState,
    onNextClicked: () -> Unit
) {
    Confirmation(
        title = "${state.name}, ${label(R.string.rwConfirmationMsgTitle).lowercase()}",
        subtitle = "${label(R.string.rwSentMailTo)} ${state.email}, ${label(R.string.rwCheckMail)}".getAnnotatedString(
            text = state.email,
            style = SpanStyle(color = RadissonHotelTheme.colors.rusty_red)
        ),
        buttonRes = R.string.rwNext,
        onButtonClicked = onNextClicked,
        formStyle = ProfileQuestionsFormStyle.EnrollmentConfirmation,
        aboveContent = {}
    )
}

/**
 * Confirmation takes only an AnnotatedString subtitle, so the single label is wrapped in one with
 * no styles.
 */
@SuppressWarnings("LambdaParameterInRestartableEffect")
@Composable
private fun AllSetComponent(onMyAccountClicked: () -> Unit) {
    Confirmation(
        title = label(R.string.rwAllSet),
        subtitle = buildAnnotatedString {
            append(label(R.string.rwPrepareDeals))
        },
        buttonRes = R.string.rwMyAccount,
        onButtonClicked = onMyAccountClicked,
        formStyle = ProfileQuestionsFormStyle.EnrollmentConfirmation
    )
}

/**
 * The outer column fills the screen. The upper column has weight 1f, so it takes all height left
 * after the bottom column and centers the icon, title and subtitle vertically. The bottom column
 * keeps its natural height, holding the optional slots around a button whose color and modifier
 * come from formStyle.bottomStyle.
 */
@Composable
@SuppressWarnings("MagicNumber", "LambdaParameterInRestartableEffect")
fun Confirmation(
    title: String,
    subtitle: AnnotatedString,
    @StringRes buttonRes: Int,
    onButtonClicked: () -> Unit,
    formStyle: ProfileQuestionsFormStyle,
    belowContent: @Composable ColumnScope.() -> Unit = {},
    aboveContent: @Composable ColumnScope.() -> Unit = {},
) {
    // Horizontal insets add up: 20 dp here plus 20 dp on the upper column puts the subtitle 40 dp
    // from each edge, and the title's own 32 dp brings it to 72 dp.
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp), horizontalAlignment = CenterHorizontally) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp).weight(1f),
            horizontalAlignment = CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_circle_checked),
                contentDescription = null,
                tint = RadissonHotelTheme.colors.loyaltyForeground,
            )
            Spacer(16.dp)
            Text(text = title, modifier = Modifier.padding(horizontal = 32.dp), style = RadissonHotelTheme.typography.h5.bold, textAlign = TextAlign.Center)
            Spacer(16.dp)
            Text(text = subtitle, style = RadissonHotelTheme.typography.body2, textAlign = TextAlign.Center)
        }
        // Zero horizontal padding leaves the button column at the outer 20 dp inset only, wider
        // than the text block above it.
        Column(modifier = Modifier.padding(horizontal = 0.dp, vertical = 36.dp), horizontalAlignment = CenterHorizontally) {
            // Slot content runs in this column's scope, so it is placed between the text block and
            // the button and centered like them.
            aboveContent.invoke(this)
            val buttonLabel = label(buttonRes)
            val buttonColor = formStyle.bottomStyle.submitButtonColor
            RoundedActionButton(
                text = buttonLabel,
                modifier = formStyle.bottomStyle.submitModifier,
                backgroundColor = buttonColor,
                onClick = onButtonClicked,
            )
            // Anything given here follows the button inside the same bottom column.
            belowContent.invoke(this)
        }
    }
}

/**
 * Wraps content in a white full-size box and puts a close icon at its top-start corner, with 4 dp
 * padding.
 */
@Composable
fun BoxClose(onCloseClicked: () -> Unit, content: @Composable BoxWithConstraintsScope.() -> Unit) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The content is emitted before the IconButton, so the close button is drawn on top of the
        // content and stays tappable where the two overlap.
        content(this)
        IconButton(
            onClick = onCloseClicked,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(4.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = null,
            )
        }
    }
}
