/*
 * Renders the travel document editing screen. A public composable collects state from two view
 * models and hands plain state and callbacks to a private overload that draws the layout. That
 * layout puts a scrolling travel document form under a collapsing toolbar. Its Done action asks
 * the form to validate and then forwards the result to the screen view model. An error dialog and
 * a loading indicator are added depending on screen state.
 */
package com.fenleren.hotels.profile.travel_document

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ProfileDomainErrorDialog
import com.fenleren.hotels.compose.components.CollapsingToolbarScaffoldTitle
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.color_light_gray_two
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentForm
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormAction
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormState
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormViewModel
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormStyle
import com.fenleren.hotels.profile.travel_document.view.TravelDocumentState
import com.fenleren.hotels.profile.travel_document.view.TravelDocumentUiEvent

@Composable
internal fun TravelDocumentComponent(
    viewModel: TravelDocumentViewModel,
    fieldsViewModel: TravelDocumentFormViewModel
) {
    // Each new state emitted by either view model triggers recomposition with the latest values.
    val state by viewModel.state.collectAsState()
    val formState by fieldsViewModel.state.collectAsState()
    // Passes method references, so the inner overload depends only on values and lambdas, not on
    // the view models.
    TravelDocumentComponent(
        state,
        formState,
        viewModel::onUiEvent,
        fieldsViewModel::onAction
    )
}

@Composable
private fun TravelDocumentComponent(
    state: TravelDocumentState,
    formState: TravelDocumentFormState,
    onUiEvent: (TravelDocumentUiEvent) -> Unit,
    onActionFields: (TravelDocumentFormAction) -> Unit
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // Back sends OnBackClicked straight to the screen view model without validation, while Done
    // goes through the form view model before Done reaches the screen.
    CollapsingToolbarScaffoldTitle(
        label = R.string.ppTravelDocument,
        navigationResId = R.drawable.ic_back_circle,
        onClickNavigation = { onUiEvent(TravelDocumentUiEvent.OnBackClicked) },
        modifier = Modifier.fillMaxSize(),
        action = {
            Label(
                R.string.appGeneralDone,
                style = RadissonHotelTheme.typography.body1.bold.rustyRed,
                uppercase = true
            )
        },
        onClickAction = {
            // Validate the form first; the result carries the validity flag and the entered document
            onActionFields(TravelDocumentFormAction.ValidateErrors { validation ->
                onUiEvent(TravelDocumentUiEvent.Done(validation.first, validation.second))
            })
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .background(
                    color = color_light_gray_two
                )
        ) {
            // Shares onActionFields with the toolbar's Done action, so field edits and validation
            // requests go to the same form view model.
            TravelDocumentForm(
                formState,
                ProfileQuestionsFormStyle.EnrollmentConfirmation.contentStyle,
                onActionFields
            )
        }
    }
    // Shown only while state.error is non-null.
    state.error?.let {
        // Dismiss always sends OnDismissError, but Accept sends OnAcceptError only when
        // formState.storedData is null, otherwise Accept does nothing here.
        ProfileDomainErrorDialog(
            exception = it,
            onDismiss = { onUiEvent(TravelDocumentUiEvent.OnDismissError) },
            onAccept = { if (formState.storedData == null) onUiEvent(TravelDocumentUiEvent.OnAcceptError) }
        )
    }
    // Checked independently of the error, so the loading indicator and the dialog can appear
    // together.
    if (state.loading) Loading()
}
