/*
 * Renders a paged profile questionnaire: a header with a page counter and progress, one question
 * per page inside an animated navigation host, and a submit/skip bar pinned to the bottom. The
 * screen reads its state from a view model built with the given questions. Field edits and button
 * taps go to that view model, and the submitted and unsaved-changes flags go back to the caller
 * through effects. The navigation controller is created from the view model's navigator. Helper
 * functions at the end map question types to icons and placeholder strings.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RoundedActionButton
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.domain.ProfilePropertyStyle
import com.fenleren.hotels.profile.professional_details.domain.PropertyProfileType
import com.fenleren.hotels.profile.questions.domain.ProfileQuestionAnswer
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The questions parameter is read only by the default Koin lookup that builds the view model.
 * Everything rendered comes from the model's state.questions, so a caller that passes its own
 * model has its questions argument ignored.
 */
@Suppress("LongParameterList")
@Composable
fun ProfileQuestionsFormComponent(
    color: Color,
    questions: List<ProfileProperty>,
    model: ProfileQuestionsFormViewModel = koinViewModel { parametersOf(questions) },
    formStyle: ProfileQuestionsFormStyle,
    onSubmittedAnswers: (List<ProfileQuestionAnswer>) -> Unit,
    onHaveUnsavedChanges: (Boolean) -> Unit,
    onSearchClicked: (ProfileCompletionQuestionType) -> Unit = {},
    onBackClicked: () -> Unit = {}
) {
    val navController = rememberNavHostController(model.navigator)
    // Reading .value here subscribes this composable to the state flow, so every new state
    // emission recomposes the whole form.
    val state = model.state.collectAsState().value
    val keyboard = LocalSoftwareKeyboardController.current

    // Keyed on the flag, so the callback runs once each time submittedAnswers changes. It also
    // runs on first composition if the flag is already true. It delivers the answers only when the
    // flag is true, not on every recomposition.
    LaunchedEffect(state.submittedAnswers) {
        if (state.submittedAnswers) {
            onSubmittedAnswers(state.answers)
        }
    }
    // Runs on first composition and again on every change of the flag, so the caller also hears
    // when unsaved changes go back to false.
    LaunchedEffect(state.haveUnsavedChanges) {
        onHaveUnsavedChanges(state.haveUnsavedChanges)
    }
    // The pointerInput is keyed on Unit, so the tap detector is installed once. A tap anywhere on
    // the screen hides the software keyboard.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { keyboard?.hide() }) },
        topBar = {
            PageHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 56.dp, end = 20.dp),
                color = color,
                page = state.page,
                total = state.questions.size,
                progress = state.progress,
                showProgress = formStyle.bodyStyle.showProgress
            )
        },
        bottomBar = {
            Column {
                // This 36dp strip fades from transparent to opaque white, so content scrolling
                // under the bottom bar blends into the white button area instead of ending at a
                // hard edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0x00FFFFFF),
                                    Color(0xEBFFFFFF),
                                    Color(0xFFFFFFFF)
                                )
                            )
                        )
                )
                // isSubmitEnabled() is evaluated from the current state on each recomposition, so
                // the button's enabled state follows every answer change.
                SubmitSkip(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(RadissonHotelTheme.colors.white)
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 36.dp),
                    isSubmitEnabled = state.isSubmitEnabled(),
                    style = formStyle.bottomStyle,
                    onSubmitClicked = model::onSubmitClicked,
                    onSkipQuestionClicked = model::onSkipQuestionClicked
                )
            }
        }
    ) { paddingValues ->
        if (state.questions.isNotEmpty()) {
            // Registered only while there are questions. It takes over system back and hands it to
            // the caller, so back does not pop the inner navigation host.
            BackHandler { onBackClicked() }
            // Only the top inset from paddingValues is applied, and the whole page scrolls
            // vertically.
            Column(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .verticalScroll(rememberScrollState())
            ) {
                // Submit is passed down as well as to the bottom bar, so a field can trigger
                // submission itself.
                FormQuestions(
                    modifier = Modifier,
                    controller = navController,
                    state = state,
                    style = formStyle.contentStyle,
                    onQuestionChanged = model::onQuestionChanged,
                    onSearchClicked = onSearchClicked,
                    onSubmitClicked = model::onSubmitClicked
                )
                // The bottom inset is not applied, so this trailing space is what lets the end of
                // a page scroll clear of the gradient and buttons that overlay the bottom.
                Spacer(Modifier.height(172.dp))
            }
        }
    }
    // Placed after the Scaffold, so the loading indicator and error dialog draw on top of the
    // form. Dismissing the error is routed back to the view model.
    if (state.loading) Loading()
    if (state.error != null) {
        ErrorDialog(state.error, onDismissRequested = model::onDismissError)
    }
}

/**
 * Has a single Page destination whose content is picked by state.page. Changing pages therefore
 * means navigating to the same route again, which plays the slide-in-from-right and
 * slide-out-to-left transitions.
 */
@Composable
private fun FormQuestions(
    modifier: Modifier,
    controller: NavHostController,
    state: ProfileQuestionsFormState,
    style: ProfileQuestionsFormContentStyle,
    onQuestionChanged: (ProfileProperty, Any?) -> Unit,
    onSearchClicked: (ProfileCompletionQuestionType) -> Unit,
    onSubmitClicked: () -> Unit
) {
    AnimatedNavHost(
        navController = controller,
        startDestination = ProfileQuestionsFormDestination.Page,
        modifier = modifier
    ) {
        composable(
            ProfileQuestionsFormDestination.Page,
            enterTransition = { slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) },
            content = {
                // Pages are numbered from 1
                state.questions.getOrNull(state.page - 1)?.let { question ->
                    FormPage(
                        icon = getIconByType(question.questionType),
                        title = question.question,
                        subtitle = null
                    ) {
                        // Each value change is paired with its question before it reaches the view
                        // model, so one handler can serve every page.
                        ProfileQuestionField(
                            question = question,
                            state = state,
                            style = style,
                            onValueChanged = { value -> onQuestionChanged(question, value) },
                            onSearchClicked = onSearchClicked,
                            onSubmitClicked = onSubmitClicked
                        )
                    }
                }
            }
        )
    }
}

/**
 * Shows a counter such as "2/5" from page and total. Below it is either a continuous progress bar
 * or one segment per question, depending on showProgress.
 */
@Composable
private fun PageHeader(
    modifier: Modifier,
    color: Color,
    page: Int,
    total: Int,
    progress: Float = 0.0f,
    showProgress: Boolean = false
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Label(
                label = R.string.rwLetUsKnow,
                modifier = Modifier.fillMaxWidth(fraction = .6f),
                style = RadissonHotelTheme.typography.h7.bold
            )
            // letterSpacing widens the counter so the slash and digits read as separate.
            Text(
                text = "$page/$total",
                letterSpacing = 4.sp,
                style = RadissonHotelTheme.typography.h6
            )
        }
        Spacer(Modifier.height(20.dp))
        if (showProgress) {
            // progress is passed through unchanged. LinearProgressIndicator expects values from 0
            // to 1.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                color = color,
                backgroundColor = RadissonHotelTheme.colors.loyaltyBackground
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One divider per question, each weighted 1/total. A segment is coloured when page
                // >= its number, so page 2 of 4 colours the first two. With total 0 the range is
                // empty, so no divider is drawn and the division by zero is never reached.
                for (number in 1..total) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f / total),
                        color = if (page >= number) color else RadissonHotelTheme.colors.loyaltyBackground,
                        thickness = 2.dp
                    )
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        Label(R.string.rwThisDataWillBeEditableB2C, style = RadissonHotelTheme.typography.body1)
    }
}

/**
 * Stacks a rounded submit button above a borderless skip button, centred. Modifiers and the submit
 * colour come from the style, so each form variant can size and tint them.
 */
@Composable
private fun SubmitSkip(
    modifier: Modifier,
    isSubmitEnabled: Boolean,
    style: ProfileQuestionsFormBottomStyle,
    onSubmitClicked: () -> Unit,
    onSkipQuestionClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 0.dp positional argument is passed straight to RoundedActionButton.
        RoundedActionButton(
            label(R.string.rwSubmit),
            style.submitModifier,
            0.dp,
            backgroundColor = style.submitButtonColor,
            enabled = isSubmitEnabled,
            onClick = onSubmitClicked
        )
        Spacer(Modifier.height(16.dp))
        // Skip has no enabled flag and is always tappable, unlike submit.
        ActionButton(
            text = label(R.string.rwSkip),
            modifier = style.cancelModifier,
            type = TypeActionButton.INVERTED_NO_BORDER,
            onClick = onSkipQuestionClicked
        )
    }
}

/**
 * A centred page layout: an optional icon, a title, an optional subtitle, then the caller's
 * content. padding is the gap between that heading block and the content, and defaults to 24dp.
 */
@Composable
internal fun FormPage(
    @DrawableRes icon: Int?,
    title: String,
    subtitle: String?,
    padding: Dp = 24.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon and its following spacer appear only together, so a page without an icon starts
        // directly with the title.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        Text(text = title, style = RadissonHotelTheme.typography.h6, textAlign = TextAlign.Center)
        // The subtitle brings its own top spacer, so omitting it leaves no empty gap.
        // FormQuestions always passes null here.
        subtitle?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = subtitle,
                style = RadissonHotelTheme.typography.body2,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(padding))
        content()
    }
}

/**
 * This when is used as an expression over the enum plus null with no else branch, so adding a new
 * question type will not compile until it is mapped here. Several types share an icon, such as
 * location or airplane. A null type gives no icon.
 */
@DrawableRes
internal fun getIconByType(type: ProfileCompletionQuestionType?): Int? {
    return when (type) {
        ProfileCompletionQuestionType.BIRTHDATE -> R.drawable.icon_cake
        ProfileCompletionQuestionType.PLACE_OF_BIRTH -> R.drawable.icon_world
        ProfileCompletionQuestionType.NUMBER_OF_KIDS -> R.drawable.icon_kids_multi
        ProfileCompletionQuestionType.PHONE_NUMBER -> R.drawable.icon_phone
        ProfileCompletionQuestionType.POSTAL_ADDRESS -> R.drawable.icon_mail
        ProfileCompletionQuestionType.USUAL_REASON_TRAVEL -> R.drawable.icon_airplane
        ProfileCompletionQuestionType.TRAVEL_DOCUMENT -> R.drawable.icon_travel_doc
        ProfileCompletionQuestionType.NUM_RESERVATION_YEAR -> R.drawable.icon_date
        ProfileCompletionQuestionType.TYPE_DESTINATION -> R.drawable.icon_location
        ProfileCompletionQuestionType.TOP_5_CITIES -> R.drawable.icon_location
        ProfileCompletionQuestionType.HOTELS_USUALLY_BOOK -> R.drawable.icon_bed
        ProfileCompletionQuestionType.CATEGORY_HOTELS -> R.drawable.icon_building
        ProfileCompletionQuestionType.SIZE_EVENTS -> R.drawable.icon_layers
        ProfileCompletionQuestionType.NUM_EVENTS -> R.drawable.icon_date
        ProfileCompletionQuestionType.INDUSTRIES_EVENTS -> R.drawable.icon_office_bag
        ProfileCompletionQuestionType.ROLE -> R.drawable.icon_user_location
        ProfileCompletionQuestionType.REASON_FOR_TRAVEL -> R.drawable.icon_airplane
        null -> null
    }
}

/**
 * Only four types have a specific placeholder. Every other type, and null, falls through to the
 * missingLabel string.
 */
@StringRes
internal fun getPlaceholderBy(type: ProfileCompletionQuestionType?): Int {
    return when (type) {
        ProfileCompletionQuestionType.BIRTHDATE -> R.string.appBirthDate
        ProfileCompletionQuestionType.PLACE_OF_BIRTH -> R.string.appPlaceOfBirth
        ProfileCompletionQuestionType.NUMBER_OF_KIDS -> R.string.rwKidsSelect
        ProfileCompletionQuestionType.PHONE_NUMBER -> R.string.appPhoneNumber
        else -> R.string.missingLabel
    }
}

/**
 * Previews a single BIRTHDATE question with DATE style. No model is passed, so the default Koin
 * lookup runs here as well.
 */
@Suppress("UnusedPrivateMember")
@Preview
@Composable
private fun ProfileQuestionsFormComponentPreview() {
    ProfileQuestionsFormComponent(
        color = RadissonHotelTheme.colors.loyaltyForeground,
        questions = listOf(
            ProfileProperty(
                "1",
                PropertyProfileType.BOOKERS,
                ProfileCompletionQuestionType.BIRTHDATE,
                "name",
                null,
                "When is your birth date?",
                "icon-calendar-empty",
                ProfilePropertyStyle.DATE,
                null,
                null,
                null
            )
        ),
        formStyle = ProfileQuestionsFormStyle.ProfileCompletion,
        onSubmittedAnswers = { },
        onHaveUnsavedChanges = { },
        onSearchClicked = { },
        onBackClicked = { }
    )
}
