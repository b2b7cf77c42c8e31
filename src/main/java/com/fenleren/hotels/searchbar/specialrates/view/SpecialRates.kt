/*
 * Renders the special-rates screen from a state object and reports each user interaction upward as
 * a SpecialRateAction. The viewModel overload collects the state flow and hands it to the
 * stateless overload, which builds a toolbar, a lazy list of rates, a voucher entry component and
 * an apply button. Rates with a non-null rate code are wrapped in a swipe-to-dismiss row with
 * RemoveComponent as the swipe background. While state.removeItem is set, a delete confirmation
 * dialog is drawn over the list. SpecialRateItem draws one row, bolding and checking the selected
 * rate and marking coded rates with a red side bar.
 */
package com.fenleren.hotels.searchbar.specialrates.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.SwipeToDismissRow
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.compose.theme.loyaltyVip
import com.fenleren.hotels.labels.presentation.label

@Composable
fun SpecialRates(
    viewModel: SpecialRatesViewModel
) {
    // collectAsState turns the view model's state flow into Compose state, so every new
    // SpecialRatesState recomposes the stateless overload below.
    val state: SpecialRatesState by viewModel.state.collectAsState()
    SpecialRates(
        state = state,
        onAction = viewModel::onAction
    )
}

@Composable
fun SpecialRates(
    state: SpecialRatesState,
    onAction: (action: SpecialRateAction) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RadissonToolbar(
            label = R.string.sbSpecialRates,
            onBackPressed = { onAction(SpecialRateAction.GoBack) }
        )

        LazyColumn {

            // Each row's key is its rateCode when it is a HasRateCode with a non-null code,
            // otherwise its id. A coded rate is therefore keyed by its code and an uncoded one by
            // its id. Stable keys keep swipe state attached to the right row when items are
            // removed.
            items(
                count = state.ratesList.count(),
                key = {
                    val item = state.ratesList[it]
                    if (item is HasRateCode) {
                        item.rateCode ?: item.id
                    } else {
                        item.id
                    }
                }
            ) { position: Int ->
                val item = state.ratesList[position]
                // Only rates with a non-null rate code get the swipe row, so uncoded rates can
                // never be removed by swiping. The same test drives the red side bar in
                // SpecialRateItem.
                if (item is HasRateCode && item.rateCode != null) {
                    // The state.dismiss flag is passed in, and ResetSwipeDismiss is sent once the
                    // row reports its dismissal, so the view model can clear the flag again.
                    SwipeToDismissRow(
                        item = item, swipeAction = {
                            onAction(SpecialRateAction.SpecialRateSwipe(it))
                        },
                        dismiss = state.dismiss,
                        dismissedEvent = { onAction(SpecialRateAction.ResetSwipeDismiss) },
                        contentSwipe = { RemoveComponent() }
                    ) {
                        // The row counts as selected when it equals state.selectedRate. Both
                        // branches build the row the same way and differ only in the swipe
                        // wrapper.
                        SpecialRateItem(
                            item = item,
                            onItemClicked = {
                                onAction(SpecialRateAction.SpecialRateSelected(it))
                            },
                            selected = item == state.selectedRate
                        )
                    }
                } else {
                    SpecialRateItem(
                        item = item,
                        onItemClicked = {
                            onAction(SpecialRateAction.SpecialRateSelected(it))
                        },
                        selected = item == state.selectedRate
                    )
                }
                // A divider follows every rate row, whether or not the row can be swiped.
                Divider()
            }

            item {
                // The voucher component reads all its flags directly from state. Its keyboard
                // action sends the same ApplySpecialRate as the button below.
                VoucherSearchBarComponent(
                    isActive = state.isActive,
                    isEnabled = state.isEnabled,
                    voucher = state.voucher,
                    error = state.dialogError,
                    showError = state.showVoucherFieldMandatory,
                    isLoading = state.loading,
                    onToggle = { onAction(SpecialRateAction.SpecialRateOnToggle) },
                    dismissErrorDialog = { onAction(SpecialRateAction.DismissErrorDialog) },
                    onVoucherChange = { onAction(SpecialRateAction.OnVoucherChange(it)) },
                    onKeyboardAction = { onAction(SpecialRateAction.ApplySpecialRate) }
                )
            }

            item {
                ActionButton(
                    text = label(R.string.chPromocodeApply),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 12.dp)
                        .testId("SpecialRateApplyButton")
                ) {
                    onAction(SpecialRateAction.ApplySpecialRate)
                }
            }
        }
    }
    // The dialog sits outside the Column and shows only while removeItem is non-null. Both the
    // dismiss callback and cancel send DismissRemoveDialog.
    state.removeItem?.let { item ->
        RadissonDialog(DialogBody(
            title = label(R.string.appPromoWantToDelete),
            acceptButton = label(R.string.ppDelete),
            cancelButton = label(R.string.ppDiscardChanges),
            icon = R.drawable.ic_error_icon
        ), { onAction(SpecialRateAction.DismissRemoveDialog) },
            onCancelClicked = { onAction(SpecialRateAction.DismissRemoveDialog) },
            onAcceptClicked = {
                if (item == state.selectedRate) {
                    // When the rate being deleted is the selected one, the first entry of
                    // ratesList is applied as the selection before the remove action is sent.
                    onAction(SpecialRateAction.SpecialRateSelectedApply(state.ratesList[0]))
                }
                onAction(SpecialRateAction.SpecialRateRemove(item))
            })
    }
}


@Composable
fun RemoveComponent() {
    // Fills the swipe background in red and pins the trash icon to the end edge, so it shows as
    // the row slides away.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RadissonHotelTheme.colors.rusty_red)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterEnd
    ) {

        Icon(
            painter = painterResource(R.drawable.ic_trash_old),
            contentDescription = "",
            tint = RadissonHotelTheme.colors.white
        )

    }
}


@Composable
fun SpecialRateItem(
    item: RateSearchType,
    onItemClicked: (item: RateSearchType) -> Unit,
    selected: Boolean
) {
    // IntrinsicSize.Min limits the row to its content's minimum height, so the fillMaxHeight
    // divider at the end matches the text height instead of growing without bound.
    Row(
        modifier = Modifier
            .height(
                IntrinsicSize.Min
            )


            .clickable {
                onItemClicked(item)
            }
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coded rates show their rateCode and all others show name. A HasRateCode whose rateCode
        // is null also falls back to name.
        val title = (item as? HasRateCode)?.rateCode ?: item.name
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 20.dp, horizontal = 24.dp),
            style = if (selected) {
                // Selection changes only the font weight; both styles use the same loyaltyVip
                // colouring.
                RadissonHotelTheme.typography.body2.bold.loyaltyVip
            } else {
                RadissonHotelTheme.typography.body2.loyaltyVip
            }
        )
        // The check icon appears only on the selected row.
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check_radius_red),
                contentDescription = "checkbox_image_selected",
                modifier = Modifier.padding(vertical = 20.dp, horizontal = 20.dp),
                tint = Color.Unspecified // no tint, the drawable keeps its own colours
            )
        }
        // A 4dp red bar on the trailing edge marks the rates that can be swiped away, matching the
        // condition used for the swipe row above.
        if (item is HasRateCode && item.rateCode != null) {
            Divider(color = RadissonHotelTheme.colors.rusty_red, modifier = Modifier
                .fillMaxHeight()
                .width(4.dp))
        }
    }
}
