/*
 * Renders an editable postal address form and turns each edit into a
 * ProfileQuestionsAddressAction. The internal overload collects the view model's state, passes it
 * to the stateless overload and routes actions back to the view model's onAction. It also reports
 * the form's domain value to the caller whenever the state says it has changes. The stateless
 * overload only reads the given state, so its preview can run with an empty state and a no-op
 * action handler.
 */
package com.fenleren.hotels.profile.questions.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.domain.appendNotSpecifiedState
import com.fenleren.hotels.compose.common.OutlineDropdownField
import com.fenleren.hotels.compose.common.OutlineInputField
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.presentation.composeLabelManager
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress

/**
 * Stateful entry point that connects the view model to the stateless form below.
 */
@Composable
internal fun ProfileQuestionsAddressComponent(
    viewModel: ProfileQuestionsAddressViewModel,
    onItemChanged: (CustomerAddress) -> Unit,
) {
    // collectAsState makes this composable recompose each time viewState emits a new value.
    val viewState = viewModel.viewState.collectAsState().value
    ProfileQuestionsAddressComponent(
        state = viewState,
        onAction = viewModel::onAction
    )

    if (viewState.haveChanges) {
        onItemChanged(viewState.toDomain())
    }
}

/**
 * Stateless form whose fields take their values from state and whose edits each emit one matching
 * action.
 */
@Composable
fun ProfileQuestionsAddressComponent(
    state: ProfileQuestionsAddressState,
    onAction: (ProfileQuestionsAddressAction) -> Unit,
    modifier: Modifier = Modifier,
    labelManager: LabelManager = composeLabelManager(),
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // orEmpty shows a null field as an empty text box instead of failing.
        OutlineInputField(
            value = state.streetName.orEmpty(),
            labelRes = R.string.appCoStreetNamePlaceholder,
            onValueChange = { onAction(ProfileQuestionsAddressAction.OnStreetNameChange(it)) },
            placeholderRes = R.string.appCoStreetNamePlaceholder
        )

        Spacer(Modifier.size(24.dp))
        // The street number field opens a numeric keyboard, and its IME action moves to the next
        // field.
        OutlineInputField(
            value = state.streetNumber.orEmpty(),
            labelRes = R.string.appCoStreetNunmberPlaceholder,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            onValueChange = { onAction(ProfileQuestionsAddressAction.OnStreetNumberChange(it)) },
            placeholderRes = R.string.appCoStreetNunmberPlaceholder
        )

        Spacer(Modifier.size(24.dp))
        OutlineInputField(
            value = state.postalCode.orEmpty(),
            labelRes = R.string.appCoPostalCodePlaceholder,
            onValueChange = { onAction(ProfileQuestionsAddressAction.OnPostalCodeChange(it)) },
            placeholderRes = R.string.appCoPostalCodePlaceholder
        )

        Spacer(Modifier.size(24.dp))
        OutlineInputField(
            value = state.city.orEmpty(),
            labelRes = R.string.appCoCityPlaceholder,
            onValueChange = { onAction(ProfileQuestionsAddressAction.OnCityChange(it)) },
            placeholderRes = R.string.appCoCityPlaceholder
        )

        // The region dropdown is shown only when the state carries at least one region. Its items
        // go through appendNotSpecifiedState first. Each item is labelled from its textResId
        // through labelManager when one is set, and otherwise by its name.
        if (state.countryStates.isNotEmpty()) {
            Spacer(Modifier.size(24.dp))
            OutlineDropdownField(
                selectedItem = state.countryState,
                label = R.string.appCoRegionPlaceholder,
                items = state.countryStates.appendNotSpecifiedState(),
                convertToText = { countryState ->
                    countryState.textResId?.let { labelManager.getLabel(it) }
                        ?: countryState.name
                },
                onItemChanged = { countryState ->
                    if (countryState != null) {
                        // A null selection sends no action, so the current region stays in state.
                        onAction(ProfileQuestionsAddressAction.OnStateChange(countryState))
                    }
                },
                placeholder = R.string.ppNotSpecified,
            )
        }

        Spacer(Modifier.size(24.dp))
        // The country dropdown is always shown and is labelled by each country's name.
        OutlineDropdownField(
            selectedItem = state.country,
            label = R.string.ppCountry,
            items = state.countries,
            convertToText = { country -> country.name },
            onItemChanged = { country ->
                if (country != null) {
                    onAction(ProfileQuestionsAddressAction.OnCountryChange(country))
                }
            },
        )
    }
    // The loading indicator is drawn after the Column, alongside the form, not in its place.
    if (state.loading) {
        Loading()
    }
    // Any non-null error shows the same generic message. Dismissing the dialog sends
    // OnDismissError so the view model can clear the error.
    if (state.error != null) {
        ErrorDialog(
            message = label(R.string.errBmGenericError),
            onDismissRequested = { onAction(ProfileQuestionsAddressAction.OnDismissError) }
        )
    }
}

/**
 * The preview uses the EMPTY state and ignores every action.
 */
@DefaultPreview
@Composable
fun ProfileQuestionsAddressComponentPreview() {
    ProfileQuestionsAddressComponent(
        state = ProfileQuestionsAddressState.EMPTY,
        onAction = {},
        modifier = Modifier.padding(16.dp)
    )
}
