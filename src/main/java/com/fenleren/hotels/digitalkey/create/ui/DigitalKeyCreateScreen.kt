/*
 * Builds the digital key creation screen in Jetpack Compose. A public entry point gets navigation
 * arguments and a view model through Koin, collects the view model's state and hands it, with the
 * view model's event handler, to a stateless private overload. That overload lays out a toolbar, a
 * title and description, a weighted animation and a footer, and shows an error dialog whenever the
 * state holds an error. Each user action leaves as a DigitalKeyCreateUIEvent, and the screen keeps
 * no state of its own, so the checkbox and the create button change only when the view model emits
 * new state.
 */
package com.fenleren.hotels.digitalkey.create.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.CheckboxWithTextAndError
import com.fenleren.hotels.compose.common.LinkTextModel
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.GifLoader
import com.fenleren.hotels.compose.navigation.NavigatorRepository
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.designsystem.components.small.Button
import com.fenleren.hotels.designsystem.components.small.ButtonSize
import com.fenleren.hotels.designsystem.components.small.ButtonType
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyArgs
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Animation asset handed to GifLoader, which fills the space between the text and the footer.
 */
private const val LOTTIE_ANIMATION_PATH = "animations/Digital_Key_use_BG2.json"

@Composable
fun DigitalKeyCreateScreen() {
    val activity = getActivity()
    val repository = koinInject<NavigatorRepository>()
    // Arguments must be stored in NavigatorRepository under DigitalKeyArgs' class name before this
    // screen opens. If none are found, checkNotNull throws IllegalStateException, and a stored
    // value of another type fails the cast with ClassCastException.
    val args = checkNotNull(
        repository.getArgs(DigitalKeyArgs::class.java.name)
    ) { "No args found" } as DigitalKeyArgs

    // The activity and args go to Koin as parameters in this order, so the view model's definition
    // must take them in the same order.
    val viewModel = koinViewModel<DigitalKeyCreateViewModel>(parameters = { parametersOf(activity, args) })
    // Each new state emitted by the view model recomposes the screen.
    val state by viewModel.state.collectAsState()

    DigitalKeyCreateScreen(state, viewModel::onEvent)
}

@Composable
private fun DigitalKeyCreateScreen(
    state: DigitalKeyCreateState,
    uiEvent: (DigitalKeyCreateUIEvent) -> Unit
) {
    Scaffold(
        topBar = {
            RadissonToolbar(
                titleText = label(R.string.appDkCreation),
                elevation = 0.dp,
                onBackPressed = { uiEvent(DigitalKeyCreateUIEvent.Back) }
            )
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .padding(top = 32.dp, bottom = 24.dp)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween keeps Body at the top and Footer at the bottom, while the animation's
            // weight of 1 gives it all the remaining height.
            Body()
            GifLoader(
                animationPath = LOTTIE_ANIMATION_PATH,
                modifier = Modifier.weight(1F),
            )
            Footer(state, uiEvent)
        }
    }

    // The dialog is drawn outside the Scaffold and stays shown until the view model clears the
    // error after DismissError.
    state.error?.let { ErrorDialog(error = it, onDismissRequested = { uiEvent(DigitalKeyCreateUIEvent.DismissError) }) }
}

@Composable
private fun Body() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Label(
            label = R.string.appDkCreateTitle,
            style = DesignSystemTheme.typography.title2.bold,
        )
        Label(
            label = R.string.appDkCreateDescription,
            style = DesignSystemTheme.typography.subtitle2,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun Footer(
    state: DigitalKeyCreateState,
    uiEvent: (DigitalKeyCreateUIEvent) -> Unit
) {
    // The terms text is fetched on its own and put into the agreement sentence, so that the same
    // string can be found there and made into the clickable link.
    val termsOfUse = label(R.string.appDkTermsOfUse)
    val labelRaw = label(R.string.appDkAgreeTermsOfUse, termsOfUse)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The checkbox only mirrors the state. A tap sends the new value, and the box shows it
        // only after the view model returns it in a new state.
        CheckboxWithTextAndError(
            isChecked = state.isTermsAndConditionsChecked,
            onCheckedChange = { uiEvent(DigitalKeyCreateUIEvent.TermsOfUseCheck(it)) },
            checkBoxText = labelRaw,
            clickableLinkTexts = listOf(
                LinkTextModel(
                    label = termsOfUse,
                    onClick = { uiEvent(DigitalKeyCreateUIEvent.TermsOfUseClicked) }
                )
            ),
            clickableLinkTextSpanStyle = SpanStyle(color = DesignSystemTheme.colors.secondary, fontWeight = FontWeight.Bold),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons weigh 0.5, so they split the row's width equally.
            Button(
                text = label(R.string.appDigitalKeyLearnMore),
                modifier = Modifier.weight(0.5F),
                type = ButtonType.TEXT,
                color = DesignSystemTheme.colors.secondary,
                size = ButtonSize.BigWide,
                onClick = { uiEvent(DigitalKeyCreateUIEvent.LearnMore) },
            )
            // Enabled by the same flag that drives the checkbox, so a key can be requested only
            // after the terms are accepted.
            Button(
                text = label(R.string.appDkCreateKey),
                modifier = Modifier.weight(0.5F),
                size = ButtonSize.BigWide,
                enabled = state.isTermsAndConditionsChecked,
                onClick = { uiEvent(DigitalKeyCreateUIEvent.CreateKey) },
            )
        }
    }
}
