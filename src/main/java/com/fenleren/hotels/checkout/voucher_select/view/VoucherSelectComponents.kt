/*
 * Builds the checkout screen for choosing one voucher from a list, reading its terms in a bottom
 * sheet and applying the choice. VoucherSelectScreen collects the view model's state and passes it
 * down, together with view-model method references and caller navigation lambdas, to
 * VoucherSelectContent. That composable draws the card list and a footer, plus a save-changes
 * dialog, an error dialog and a loading indicator that each appear only while their state field
 * asks for them. The UI only reads state and reports taps upward through callbacks. Navigation
 * away happens through the navigateBack flag or the discard dialog.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DiscardChangesConfirmationDialog
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.ContentWithModalBottomSheet
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.rustyRed
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.voucher.view.ExpiredDate
import com.fenleren.hotels.voucher.view.SheetTermsAndConditions
import com.fenleren.hotels.voucher.view.VoucherCardInfo
import com.fenleren.hotels.voucher.view.VoucherModel

/**
 * The caller supplies only the navigation lambdas onAddVoucher, onApply and onBack. Every other
 * action is routed to a view-model method, so this screen holds no state of its own.
 */
@Composable
fun VoucherSelectScreen(
    viewModel: VoucherSelectViewModel,
    onAddVoucher: () -> Unit,
    onApply: () -> Unit,
    onBack: () -> Unit,
) {
    // The no-argument collectAsState works on a StateFlow, starting from its current value. Each
    // later emission recomposes the content with the new snapshot.
    val state by viewModel.state.collectAsState()

    VoucherSelectContent(
        state = state,
        onTermsAndConditionsClicked = viewModel::showTermsAndConditions,
        onVoucherSelected = viewModel::onVoucherSelected,
        onAddVoucher = onAddVoucher,
        onApply = onApply,
        dismissErrorDialog = viewModel::dismissErrorDialog,
        dismissSaveChangesDialog = viewModel::onDismissSaveChangesDialog,
        attemptGoBack = viewModel::attemptGoBack,
        goBack = onBack,
    )
}

@Composable
private fun VoucherSelectContent(
    state: VoucherSelectState,
    onTermsAndConditionsClicked: (VoucherModel) -> Unit,
    onVoucherSelected: (VoucherModel) -> Unit,
    onAddVoucher: () -> Unit,
    onApply: () -> Unit,
    dismissErrorDialog: () -> Unit,
    dismissSaveChangesDialog: () -> Unit,
    attemptGoBack: () -> Unit,
    goBack: () -> Unit,
) {

    // Keying on navigateBack restarts the effect only when the flag changes. goBack therefore runs
    // once each time it turns true, not on every recomposition while it stays true.
    LaunchedEffect(state.navigateBack) {
        if (state.navigateBack) {
            goBack()
        }
    }

    // System back does not leave directly but calls attemptGoBack. Leaving then depends on the
    // state the view model produces, through navigateBack or the discard dialog.
    BackHandler(onBack = attemptGoBack)

    // The sheet content receives a hide lambda and the main content receives a show lambda. Both
    // sheet periods are built by joining start and end with " - ", so a start of A and an end of B
    // read "A - B". The sheet reads voucherShowTermsAndConditions from the current state, so it
    // reflects whichever voucher was last stored there.
    ContentWithModalBottomSheet(
        modalContent = { hide ->
            SheetTermsAndConditions(
                title = state.voucherShowTermsAndConditions.title,
                bookingPeriod = state.voucherShowTermsAndConditions.bookingStartDate
                        + " - " + state.voucherShowTermsAndConditions.bookingEndDate,
                stayPeriod = state.voucherShowTermsAndConditions.stayPeriodStartDate
                        + " - " + state.voucherShowTermsAndConditions.stayPeriodEndDate,
                termsAndConditions = state.voucherShowTermsAndConditions.termsAndConditions,
                closeSheet = hide,
            )
        },
        content = { show ->
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight(1f, fill = false) lets a long list take only the height left after the
                // footer, keeping the footer on screen. With a short list, SpaceBetween pushes the
                // footer to the bottom.
                VoucherCardList(
                    list = state.vouchers,
                    isVoucherSelected = { state.isSelected(it) },
                    showTermsConditionsError = state.showTermsConditionsError,
                    // Remember the chosen voucher, then open the terms sheet
                    onTermsAndConditionsClicked = { voucher ->
                        onTermsAndConditionsClicked(voucher)
                        show()
                    },
                    onVoucherSelected = onVoucherSelected,
                    modifier = Modifier.weight(weight = 1f, fill = false),
                )
                // isApplyEnabled() is evaluated from the state on every recomposition, so the
                // button follows the latest selection.
                VoucherSelectFooter(
                    isApplyEnabled = state.isApplyEnabled(),
                    onAddVoucher = onAddVoucher,
                    onApply = onApply,
                )
            }
        }
    )

    // Dismissing goes back to the view model, while the confirm path calls goBack directly and
    // skips the navigateBack flag.
    if (state.showSaveChangesDialog) {
        DiscardChangesConfirmationDialog(
            true,
            onDismissRequested = dismissSaveChangesDialog,
            goBack = goBack,
        )
    }

    // Any non-null error shows the dialog, and it stays until the view model clears the error
    // after dismissDialog.
    state.error?.let { error ->
        ErrorDialog(
            error = error,
            onDismissRequested = dismissErrorDialog,
        )
    }

    // Loading is emitted after the sheet and dialogs, so it comes last in the parent's child
    // order.
    if (state.isLoading) {
        Loading()
    }
}

/**
 * The footer is a white block with a larger bottom inset (48 dp) than its top (24 dp).
 */
@Composable
private fun VoucherSelectFooter(
    isApplyEnabled: Boolean,
    onAddVoucher: () -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(
            start = 20.dp,
            top = 24.dp,
            end = 20.dp,
            bottom = 48.dp
        )
) {
    // The whole row, label and plus icon together, is the tap target for adding a voucher.
    Row(
        modifier = Modifier.clickable(onClick = onAddVoucher),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(
            label = R.string.chAddPromocode,
            style = RadissonHotelTheme.typography.body3.rustyRed.bold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = "add",
            tint = RadissonHotelTheme.colors.rusty_red
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // When isApplyEnabled is false the button is disabled, so onApply cannot fire.
    ActionButton(
        text = label(R.string.chPromocodeApply),
        enabled = isApplyEnabled,
        onClick = onApply,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * No item keys are given, so items are tracked by position. Selection is not stored per item but
 * asked of isVoucherSelected for each voucher on every composition.
 */
@Composable
private fun VoucherCardList(
    list: List<VoucherModel>,
    isVoucherSelected: (VoucherModel) -> Boolean,
    showTermsConditionsError: Boolean,
    onTermsAndConditionsClicked: (VoucherModel) -> Unit,
    onVoucherSelected: (VoucherModel) -> Unit,
    modifier: Modifier = Modifier,
) = LazyColumn(
    modifier = modifier.fillMaxWidth(),
    contentPadding = PaddingValues(horizontal = 20.dp, vertical = 24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
) {
    // Every card receives the same showTermsConditionsError flag, and each card shows the warning
    // only if it is also the selected one.
    items(list) { voucher ->
        VoucherSelectCard(
            model = voucher,
            isSelected = isVoucherSelected(voucher),
            showTermsConditionsError = showTermsConditionsError,
            onSelect = onVoucherSelected,
            onTermsAndConditionsClick = onTermsAndConditionsClicked,
        )
    }
}

/**
 * The card passes its own model back through both callbacks, so parents need no index bookkeeping.
 */
@Composable
internal fun VoucherSelectCard(
    model: VoucherModel,
    isSelected: Boolean,
    showTermsConditionsError: Boolean,
    onSelect: (VoucherModel) -> Unit,
    onTermsAndConditionsClick: (VoucherModel) -> Unit,
) = Column(
    modifier = Modifier.fillMaxWidth(),
) {
    // The border color is the only visual cue of selection besides the radio button.
    val borderColor = when (isSelected) {
        true -> RadissonHotelTheme.colors.selectedVoucherBorder
        else -> RadissonHotelTheme.colors.textfield_indicator_line
    }
    // The modifier order is border, then padding, then clickable. The tap area is therefore the
    // padded inner region, and the 24 dp band just inside the border does not select.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(24.dp)
            .clickable { onSelect(model) },
        verticalAlignment = Alignment.Top,
    ) {
        // Both the radio button and the row call onSelect(model), and tapping an already selected
        // card calls it again. Whether that toggles or is ignored is up to the callback.
        RadioButton(
            selected = isSelected,
            colors = RadioButtonDefaults.colors(
                selectedColor = RadissonHotelTheme.colors.rusty_red,
            ),
            onClick = { onSelect(model) }
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column {
            // ExpiredDate is passed as the trailing content slot of VoucherCardInfo, with
            // expiresSoon deciding its emphasis there.
            VoucherCardInfo(
                name = model.title,
                code = model.code,
            ) {
                ExpiredDate(
                    date = model.expirationDate,
                    expiresSoon = model.expiresSoon,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // This inner clickable consumes the tap, so opening the terms does not also select the
            // card through the outer row.
            Row(
                modifier = Modifier.clickable { onTermsAndConditionsClick(model) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = label(R.string.ppMyAccountPromocodesTermsAndConditions),
                    style = RadissonHotelTheme.typography.body3.rustyRed.bold,
                )
                Spacer(modifier = Modifier.width(6.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_small),
                    contentDescription = "right_arrow",
                    tint = RadissonHotelTheme.colors.rusty_red
                )
            }
        }
    }
    // Warning shown under the selected voucher when it can't be applied
    if (isSelected && showTermsConditionsError) {
        // This extra spacing and the row below are added only in the selected, not-applicable
        // case, so the card's height changes when the flag flips.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_exclamation),
                contentDescription = "alert",
                tint = RadissonHotelTheme.colors.rusty_red
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The warning uses the same red body style as the terms link but not bold, which sets
            // it apart from the tappable text.
            Label(
                label = R.string.appVoucherNotApplicable,
                style = RadissonHotelTheme.typography.body3.rustyRed,
            )
        }
    }
}
