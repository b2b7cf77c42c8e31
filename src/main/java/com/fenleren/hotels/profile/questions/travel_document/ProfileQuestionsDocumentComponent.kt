/*
 * Shows the travel document form inside the profile questions flow and reports to the parent
 * either a validated document or null. The public overload collects both view models' state flows
 * and passes them to the private one, which renders the form, a loading indicator and an error
 * dialog. Whenever the stored data, the China flag or either terms checkbox changes, the stored
 * document is sent to the document view model. Its completion answer decides whether the form view
 * model validates the fields, and only a passing validation hands the document to onItemChanged.
 */
package com.fenleren.hotels.profile.questions.travel_document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentForm
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormAction
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormState
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormViewModel
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormStyle
import com.fenleren.hotels.profile.travel_document.view.TravelDocumentState

@Composable
internal fun ProfileQuestionsDocumentComponent(
    formViewModel: TravelDocumentFormViewModel,
    viewModel: ProfileQuestionsDocumentViewModel,
    onItemChanged: (UserDocument?) -> Unit,
) {
    // collectAsState recomposes this call on each new emission, so the private overload receives
    // the current state of both view models.
    ProfileQuestionsDocumentComponent(
        state = formViewModel.state.collectAsState().value,
        documentState = viewModel.state.collectAsState().value,
        onAction = viewModel::onAction,
        onActionFields = formViewModel::onAction,
        onItemChanged = onItemChanged
    )
}

@Composable
private fun ProfileQuestionsDocumentComponent (
    state: TravelDocumentFormState,
    documentState: TravelDocumentState,
    onAction: (ProfileQuestionsDocumentAction) -> Unit,
    onActionFields: (TravelDocumentFormAction) -> Unit,
    onItemChanged: (UserDocument?) -> Unit,
    ) {

    // Run as an effect keyed on the stored data and the terms checkboxes, so DocumentUpdated is
    // sent only when one of them changes and the parent gets the latest result each time.
    LaunchedEffect(
        state.storedData,
        state.isInChina,
        state.termsOfConditionsCheckbox.isChecked,
        state.chinaTermsOfServiceAndPrivacyPolicyCheckbox.isChecked,
    ) {
        checkDocumentCompletion(onAction, state, onActionFields, onItemChanged)
    }

    TravelDocumentForm(
        state = state,
        style = ProfileQuestionsFormStyle.ProfileCompletion.contentStyle,
        onAction = onActionFields,
    )

    // Loading and error come from the document view model's state, not from the form's state.
    if(documentState.loading) {
        Loading()
    }

    if (documentState.error != null) {
        // Dismissing the dialog sends OnDismissError to the document view model.
        ErrorDialog(
            label(R.string.errBmGenericError),
            onDismissRequested = { onAction(ProfileQuestionsDocumentAction.OnDismissError) }
        )
    }
}

// Reports the stored document; once it is complete, the form is validated before the document is passed on.
private fun checkDocumentCompletion(
    onAction: (ProfileQuestionsDocumentAction) -> Unit,
    state: TravelDocumentFormState,
    onActionFields: (TravelDocumentFormAction) -> Unit,
    onItemChanged: (UserDocument?) -> Unit,
) {
    onAction(
        ProfileQuestionsDocumentAction.DocumentUpdated(state.storedData) { completed ->
            if (completed) {
                validateAndEnableSubmit(onActionFields, onItemChanged)
            } else {
                // An incomplete document reports null, so the parent does not keep an earlier
                // document.
                onItemChanged(null)
            }
        }
    )
}

private fun validateAndEnableSubmit(
    onActionFields: (TravelDocumentFormAction) -> Unit,
    onItemChanged: (UserDocument?) -> Unit,
) {
    // ValidateErrors replies with a pair: first is whether the fields pass, second is the document
    // to report.
    onActionFields(
        TravelDocumentFormAction.ValidateErrors { validation ->
            if(validation.first) {
                onItemChanged(
                    validation.second
                )
            } else {
                // A failed validation also reports null, so on this path the parent only receives
                // a document that passed validation.
                onItemChanged(null)
            }
        }
    )
}
