/*
 * Renders the rate-selection screen in Jetpack Compose and sends every user action back as a
 * SelectRateUiEvent through one onUiEvent callback. The view-model overload collects the state
 * flow and the keyboard-visibility flag, then passes them to the stateless overload. That overload
 * draws the toolbar, the clear and done buttons, a lazy list built by SelectRateListContent, a
 * loading indicator, and the removal and error dialogs. RateWithField and VoucherRateComponent
 * hold the focus and cursor handling for typing codes, and selectedCode turns a typed code into
 * the event that matches the rate type.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.compose.keyboardAsState
import com.fenleren.hotels.designsystem.components.DSButton
import com.fenleren.hotels.designsystem.components.DSButtonSize
import com.fenleren.hotels.designsystem.components.DSButtonType
import com.fenleren.hotels.designsystem.components.DSDialog
import com.fenleren.hotels.designsystem.components.DSEllipses
import com.fenleren.hotels.designsystem.components.DSRadioButtonText
import com.fenleren.hotels.designsystem.components.DSTextField
import com.fenleren.hotels.designsystem.components.DSToggle
import com.fenleren.hotels.designsystem.components.DSToolbar
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label

@Suppress("ktLint:standard:function-naming")
@Composable
fun SelectRateScreen(viewModel: SelectRateViewModel) {
    // collectAsState recomposes this function whenever the view-model's state flow emits a new
    // SelectRateState.
    val state by viewModel.state.collectAsState()
    // The keyboard flag is read again on every recomposition, so child fields always get the
    // current open or closed value.
    SelectRateScreen(state, keyboardAsState().value, viewModel::onUiEvent)
}

/**
 * Stateless overload that depends only on its arguments, so it can be shown with a fixed state and
 * a recording callback.
 */
@Composable
fun SelectRateScreen(state: SelectRateState, keyboardState: Boolean, onUiEvent: (SelectRateUiEvent) -> Unit) {
    Scaffold(
        topBar = {
            DSToolbar(
                labelId = R.string.appSbSelectRate,
                onBackPressed = GoBackAction(onUiEvent),
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Both buttons use weight 0.5, so they split the row's width equally after the
                // 16dp gap.
                DSButton(
                    text = "clear",
                    onClick = ClearRateSelectionAction(onUiEvent),
                    modifier = Modifier.weight(0.5f),
                    type = DSButtonType.OUTLINED,
                    size = DSButtonSize.BigWide,

                    )
                DSButton(
                    text = "done",
                    onClick = ApplyRateAction(onUiEvent),
                    type = DSButtonType.PRIMARY,
                    size = DSButtonSize.BigWide,
                    modifier = Modifier.weight(0.5f),

                    )
            }
        },
        content = { internalPadding ->

            Column(
                modifier = Modifier
                    .padding(internalPadding)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LazyColumn {
                    // SelectRateListContent returns a function that is applied to the
                    // LazyListScope receiver, so all list items are added inside this LazyColumn.
                    SelectRateListContent(state, onUiEvent, keyboardState)(this)
                }
            }
        }
    )

    // The ellipses indicator is emitted only while state.loading is true and asks for the full
    // available size.
    if (state.loading) {
        DSEllipses(modifier = Modifier.fillMaxSize())
    }

    // The dialog stays in composition while removeItem is non-null. Confirming sends RateRemoved
    // with that item, cancelling sends DismissRemoveDialog, and the dismiss request does nothing
    // here.
    state.removeItem?.let { item ->
        val removeMsg = R.string.appPromoWantToDelete.label()
        val titleButton = R.string.ppDelete.label()
        val cancel = R.string.cancel.label()
        DSDialog(description = removeMsg,
            primaryButtonText = titleButton,
            onPrimaryButtonClicked = { onUiEvent.invoke(SelectRateUiEvent.RateRemoved(item)) },
            secondaryButtonText = cancel,
            onSecondaryButtonClicked = { onUiEvent.invoke(SelectRateUiEvent.DismissRemoveDialog)},
            onDismissRequested = { }
        )
    }
    state.error?.let { errorState ->
        val title = errorState.titleLabel?.label() ?: R.string.errBoGenericModalTitle.label()
        val text = errorState.messageLabel.label()
        val titleButton =
            errorState.acceptButtonLabel?.label() ?: R.string.appGeneralAccept.label()
        val icon = R.drawable.ic_alert
        // No primary-click handler is passed, so the only event this dialog sends here is
        // DismissErrorDialog, from its dismiss request.
        DSDialog(
            title = title,
            description = text,
            icon = icon,
            primaryButtonText = titleButton,
            onDismissRequested = { onUiEvent.invoke(SelectRateUiEvent.DismissErrorDialog) },
        )
    }
}

/**
 * Maps the rate subtype to its change event: Pac gives OnPromoCodeChange, CorporateAccount gives
 * OnCorporateCodeChange and TravelAgency gives OnIataChange. For example, "ABC" with TravelAgency
 * sends OnIataChange("ABC"). Any other RateSearchType sends nothing.
 */
internal fun selectedCode(code: String, rate: RateSearchType, onUiEvent: (SelectRateUiEvent) -> Unit) {
    when(rate) {
        is RateSearchType.Pac -> onUiEvent.invoke(SelectRateUiEvent.OnPromoCodeChange(code))
        is RateSearchType.CorporateAccount -> onUiEvent.invoke(SelectRateUiEvent.OnCorporateCodeChange(code))
        is RateSearchType.TravelAgency -> onUiEvent.invoke(SelectRateUiEvent.OnIataChange(code))
        else -> {}
    }
}

/**
 * Draws a radio option for one rate and, only while that rate is selected, a code field below it.
 */
@Composable
fun RateWithField(
    rate: RateSearchType,
    code: String,
    selected: Boolean,
    error: String?,
    isKeyboardOpen: Boolean,
    onCodeChange: (String) -> Unit,
    rateClicked: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // A local TextFieldValue is kept so the cursor position survives recomposition. remember has
    // no key, so later changes to code reach the field only through the LaunchedEffect below or
    // through edits.
    var field by remember { mutableStateOf(TextFieldValue(code)) }
    val keyboard = LocalSoftwareKeyboardController.current
    Column (
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        DSRadioButtonText(
            onClick = { rateClicked() },
            title = rate.name,
            selected = selected,
            textStyle = DesignSystemTheme.typography.subtitle2,
            textColor = DesignSystemTheme.colors.lightText
        )
        if (selected) {
            // Runs each time the selected branch enters composition. It focuses the field and
            // resets its text to code with the cursor at the end; for code "PROMO" the selection
            // becomes TextRange(5).
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                field = field.copy(
                    text = code,
                    selection = TextRange(code.length)
                )
            }
            // While the soft keyboard is closed, focus is cleared on each recomposition, so hiding
            // the keyboard also drops focus from the field.
            if (!isKeyboardOpen) {
                LocalFocusManager.current.clearFocus()
            }
            Spacer(modifier = Modifier.size(16.dp))
            // onValueChange forwards the new text first, then moves the cursor to the end of that
            // text. A cursor the user places mid-text is therefore replaced by the end position
            // after each edit.
            DSTextField(
                value = field,
                onValueChange = { value ->
                    onCodeChange(value.text)
                    field = field.copy(text = value.text, selection = TextRange(value.text.length))
                },
                modifier = Modifier.focusRequester(focusRequester),
                errorLabel = error,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboard?.hide() }),
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_small),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // The clear icon sends an empty code and puts the cursor back at
                                // position 0.
                                onCodeChange("")
                                field = field.copy(
                                    text = "",
                                    selection = TextRange(0)
                                )
                            }
                    )
                }
            )
        }
    }
}


/**
 * Fills all the space it is given with the light red background and places the trash icon at the
 * centre end, inset 20dp horizontally.
 */
@Composable
fun RemoveComponent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystemTheme.colors.backgroundLightRed)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // Uses the material Icon rather than material3, and Color.Unspecified as the tint, so the
        // drawable keeps its own colors.
        androidx.compose.material.Icon(
            painter = painterResource(id = R.drawable.ic_trash),
            contentDescription = "",
            tint = Color.Unspecified,
        )
    }
}

/**
 * Shows a promo-code toggle row and, only while isActive is true, a voucher field below it.
 */
@Composable
fun VoucherRateComponent(
    isActive: Boolean,
    voucher: String,
    error: DomainException?,
    onToggle: () -> Unit,
    onVoucherChange: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row (Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Label(
                R.string.appCrossIhaveAPromocode,
                color = DesignSystemTheme.colors.lightText,
                style = DesignSystemTheme.typography.subtitle2
            )
            DSToggle(checked = isActive, onCheckedChange = { onToggle.invoke() })
        }
        Spacer(modifier = Modifier.height(16.dp))
        if (isActive)  {
            // Requests focus once each time the field enters composition after the toggle is
            // switched on.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
            // Unlike RateWithField, the field is bound directly to the voucher string with no
            // local TextFieldValue, so the text field itself handles the cursor.
            DSTextField(
                value = voucher,
                onValueChange = { onVoucherChange(it) },
                modifier = Modifier.focusRequester(focusRequester),
                errorLabel = error?.messageLabel?.label(),
                trailingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_small),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable(onClick = SelectRateVoucherClear(onVoucherChange))
                    )
                })
        }
    }
}
