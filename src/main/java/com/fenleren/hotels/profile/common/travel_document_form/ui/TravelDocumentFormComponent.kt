/*
 * Renders a travel document form whose values all come from a TravelDocumentFormState, and reports
 * every user edit back as a TravelDocumentFormAction through one callback. The composable keeps no
 * form data of its own, so a field shows a new value only after the caller folds the action into a
 * new state and recomposes. Each field takes its error from state.formErrors, which is null for a
 * field with no error. The fields run top to bottom: document type, number, issue date, expiration
 * date, nationality, then the privacy-policy checkbox.
 */
package com.fenleren.hotels.profile.common.travel_document_form.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.OutlineDatePickerField
import com.fenleren.hotels.compose.common.OutlineDropdownFieldWithError
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.theme.color_white
import com.fenleren.hotels.joinrewards.view.TermsOfConditionsCheckbox
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.questions.form.ProfileQuestionsFormContentStyle

@Composable
fun TravelDocumentForm(
    state: TravelDocumentFormState,
    style: ProfileQuestionsFormContentStyle,
    onAction: (TravelDocumentFormAction) -> Unit
) {
    // The focus manager is read here so that the number field's Next key can move focus down to
    // the issue date picker.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_white)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The current selection is shown through the text from getDocumentTypeText(), but a change
        // reports only the item's id. A cleared selection therefore sends TypeChanged(null).
        OutlineDropdownFieldWithError(
            selectedItemText = state.getDocumentTypeText(),
            items = state.documentTypeList,
            label = R.string.ppTravelDocumentType,
            convertToText = { it.text },
            errorLabel = state.formErrors.typeError?.label,
            onItemChanged = { onAction(TravelDocumentFormAction.TypeChanged(it?.id)) }
        )
        // Without stored data this falls back to "", so the input never gets null. Each keystroke
        // is sent as NumberChanged.
        OutlineInputField(
            text = state.storedData?.number ?: "",
            placeholderSrc = R.string.ppTravelDocumentNumber,
            labelSrc = R.string.ppTravelDocumentNumber,
            onChanged = { onAction(TravelDocumentFormAction.NumberChanged(it)) },
            errorText = state.formErrors.numberError?.label,
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            )
        )
        // The date stays null until stored data exists. Each picked date is forwarded unchanged.
        OutlineDatePickerField(
            value = state.storedData?.issueDate,
            labelSrc = R.string.ppTravelDocumentDate,
            onChange = { onAction(TravelDocumentFormAction.IssueDateChanged(it)) },
            errorText = state.formErrors.issueDateError?.label,
            modifier = Modifier.fillMaxWidth()
        )
        OutlineDatePickerField(
            value = state.storedData?.expirationDate,
            labelSrc = R.string.ppTravelDocumentExpirationDate,
            onChange = { onAction(TravelDocumentFormAction.ExpireDateChanged(it)) },
            errorText = state.formErrors.expirationDateError?.label,
            modifier = Modifier.fillMaxWidth()
        )
        // Unlike the type dropdown, this passes the whole selected country object rather than an
        // id, and labels each entry by its name.
        OutlineDropdownFieldWithError(
            selectedItem = state.storedData?.nationality,
            items = state.countries,
            label = R.string.ppNationality,
            convertToText = { it.name },
            errorLabel = state.formErrors.nationalityError?.label,
            onItemChanged = { onAction(TravelDocumentFormAction.NationalityChanged(it)) }
        )

        // The error text is always supplied here, and both checked colours follow
        // style.contentColor. The argument of the terms link callback is forwarded as is to
        // OpenPrivacyPolicy.
        TermsOfConditionsCheckbox(
            checkboxComponentState = state.termsOfConditionsCheckbox,
            errorText = label(R.string.rwYouMustAgreePrivacyPolicy),
            borderColorChecked = style.contentColor,
            boxColorChecked = style.contentColor,
            openTermsAndConditions = { onAction(TravelDocumentFormAction.OpenPrivacyPolicy(it)) }
        )
    }
}
