/*
 * Renders the checkout step where the guest pays part or all of a stay with loyalty points. The
 * screen composable collects the view model's state and passes it to a stateless component, which
 * shows the balance, an optional redemption limit, the discount and remaining amount for the
 * selected step, a 0–100 percent slider and a confirm button. The selected step is held in local
 * remembered state and looked up by index in the state's values list, and each slider move
 * replaces it. The button sends the chosen points up through a callback, which the screen turns
 * into an apply action on the view model, while loading and error dialogs depend only on the view
 * state.
 */
package com.fenleren.hotels.checkout.redeem.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.redeem.presentation.components.RedeemAmountComponent
import com.fenleren.hotels.checkout.redeem.presentation.components.RedeemPointsNeededComponent
import com.fenleren.hotels.checkout.redeem.presentation.components.RedeemStayFreeComponent
import com.fenleren.hotels.checkout.redeem.presentation.model.CheckoutSliderValuesModel
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.RadissonDialog
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.twoDecimalFormat
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.SliderWithLabel
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.labels.presentation.label

/**
 * Connects the view model to the stateless component and puts the success callback inside the
 * apply action, so the view model can hand back the reservation number once redemption succeeds.
 */
@Composable
fun CheckoutRedeemScreen(
    viewModel: CheckoutRedeemViewModel,
    onSuccessRedemption: (resNum: String) -> Unit,
    dismissErrorDialog: () -> Unit,
) {
    // collectAsState makes this composable recompose on every new view state, so loading, error
    // and values changes reach the component.
    val state = viewModel.viewState.collectAsState().value
    CheckoutRedeemComponent(state, dismissErrorDialog) {
        viewModel.onAction(CheckoutRedeemAction.OnApplyRedeemClicked(it) { resNum -> onSuccessRedemption(resNum) })
    }
}

@Composable
fun CheckoutRedeemComponent(
    viewState: RedeemViewState,
    dismissErrorDialog: () -> Unit,
    applyRedeem: (points: Int) -> Unit,
) {
    // The selected entry is computed from initialIndex only on first composition, because remember
    // has no key, and afterwards it changes only through the slider callback. It is null when no
    // entry carries that index, and then the amounts get nulls, the slider shows 0 points and the
    // stay-free badge and button are hidden.
    var state by remember { mutableStateOf(viewState.findValue(viewState.initialIndex)) }
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes this column take all leftover height, which keeps the action button
        // pinned to the bottom of the outer column.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            RedeemLimitComponent(viewState)
            CheckoutRedeemPriceComponent(viewState.balance, state?.discount, state?.resAmount)
            Spacer(modifier = Modifier.height(36.dp))
            // The slider reports whole percentages, and each one is looked up again in values, so
            // a percentage with no matching entry sets the state to null and hides the button.
            CheckoutRedeemSliderComponent(
                index = viewState.initialIndex,
                points = state?.points ?: 0,
                minPoints = viewState.minPoints,
                maxPoints = viewState.maxPoints
            ) {
                state = viewState.findValue(it)
            }
            Spacer(modifier = Modifier.padding(top = 8.dp))
            // The stay-free badge appears only when an entry is selected and the view state marks
            // the stay as fully redeemable.
            state?.let {
                if (viewState.isFullRedeemable) CheckoutRedeemStayFreeComponent(it.stayFree)
            }
        }
        // The button exists only while an entry is selected. Its label replaces the raw point
        // count with the locale-formatted one, so a label built for 12000 shows the grouped form
        // from formatPointsToLocale.
        state?.points?.let { points ->
            val btnText = R.string.chRedeemPointsCTA1.label(quantity = points)
                .replace(points.toString(), formatPointsToLocale(points))
            ActionButton(btnText, modifier = Modifier.fillMaxWidth(), enabled = true) {
                applyRedeem(points)
            }
        }
    }
    // The loading indicator depends only on viewState.loading, independent of the selected entry.
    if (viewState.loading) {
        Loading()
    }
    viewState.error?.let {
        // An "another redemption ongoing" problem gets its own cancelable dialog, with a message
        // taken from the error's label and a dedicated button text. Every other error falls back
        // to the generic ErrorDialog, and both paths report dismissal through dismissErrorDialog.
        if (it.isApiProblem(ApiProblem.ANOTHER_REDEMPTION_ONGOING)) {
            RadissonDialog(
                DialogBody(
                    title = it.messageLabel.label(),
                    acceptButton = R.string.errBoAnotherRedemptionOngoingCta.label(),
                    icon = R.drawable.ic_error_icon
                ),
                onDismissRequested =  { dismissErrorDialog() },
                cancelable = true
            )
        } else {
            ErrorDialog(it, dismissErrorDialog)
        }
    }
}

/**
 * Right-aligns a badge chosen by the free state: a points-needed notice or a bordered stay-free
 * label. Any other state draws an empty row.
 */
@Composable
fun CheckoutRedeemStayFreeComponent(viewState: RedeemFreeState) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
        when (viewState) {
            RedeemFreeState.PointsNeededState -> RedeemPointsNeededComponent()
            RedeemFreeState.FreeState -> {
                RedeemStayFreeComponent(
                    modifier = Modifier
                        .border(
                            border = BorderStroke(
                                1.dp,
                                RadissonHotelTheme.colors.loyaltyForeground
                            ),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(vertical = 4.dp, horizontal = 6.dp)
                )
            }
            else -> {}
        }
    }
}

/**
 * Shows the locale-formatted balance, then the discount and remaining amount, which are null when
 * no slider entry is selected.
 */
@Composable
fun CheckoutRedeemPriceComponent(balance: Int, discount: Price?, resAmount: Price?) {
    Text(
        text = "${R.string.chPointsBalance.label()}: ${formatPointsToLocale(balance)}",
        style = RadissonHotelTheme.typography.subtitle2)
    Spacer(modifier = Modifier.padding(top = 32.dp))
    val textStyle = RadissonHotelTheme.typography.subtitle2
    RedeemAmountComponent(spacer = 8.dp, style = textStyle, discount = discount, resAmount = resAmount)
}

@Composable
fun CheckoutRedeemSliderComponent(
    index: Int,
    points: Int,
    minPoints: Int,
    maxPoints: Int,
    onIndexChanged: (index: Int) -> Unit
) {
    // The slider position is seeded from index once and then owned here. Every change is truncated
    // with toInt before it is reported, so a drag to 49.7 reports index 49.
    var selectedValue by remember { mutableStateOf(index.toFloat()) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val sliderColors = SliderDefaults.colors(
            thumbColor = RadissonHotelTheme.colors.black,
            activeTrackColor = RadissonHotelTheme.colors.black
        )
        SliderWithLabel(value = selectedValue, valueRange = 0f..100f, onRadiusChange = {
            selectedValue = it
            onIndexChanged(selectedValue.toInt())
        }, initialLabelWidth = 64.dp, colors = sliderColors) {
            // The label shows the percentage from this component's own value but the points passed
            // in by the parent, which come from the entry found for that index.
            SliderLabel(index = selectedValue.toInt(), points = points)
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // The label text contains a literal backslash-n sequence, which is turned into a real
            // line break. The raw minimum is then swapped for its formatted form, in the same way
            // as the button label.
            Text(
                text = R.string.appChPointsMinimum1.label(quantity = minPoints)
                    .replace("\\n", "\n")
                    .replace(minPoints.toString(), formatPointsToLocale(minPoints)),
                style = RadissonHotelTheme.typography.subtitle3.copy(color = RadissonHotelTheme.colors.loyaltyGrey)
            )
            Text(
                text = R.string.rrePoints1.label(formatPointsToLocale(maxPoints), quantity = maxPoints)
                    .replace(maxPoints.toString(), formatPointsToLocale(maxPoints)),
                style = RadissonHotelTheme.typography.subtitle3.copy(color = RadissonHotelTheme.colors.loyaltyGrey)
            )
        }
    }
}

/**
 * Stacks formatted points over the percentage. For example, index 25 gives a bias of 25/100*2-1 =
 * -0.5, which places the label halfway between the left edge and the centre.
 */
@Composable
fun SliderLabel(modifier: Modifier = Modifier, index: Int, points: Int) {
    Column(
        modifier = modifier.wrapContentWidth(),
        verticalArrangement = Arrangement.Top,
        // Maps the 0..100 percentage to a -1..1 bias so the label follows the slider thumb
        horizontalAlignment = BiasAlignment.Horizontal(index / 100f * 2 - 1)
    ) {
        Text(
            text = formatPointsToLocale(points),
            style = RadissonHotelTheme.typography.subtitle2.bold,
            maxLines = 1
        )
        Text(text = "$index%", style = RadissonHotelTheme.typography.subtitle3, maxLines = 1)
    }
}

@Composable
private fun RedeemLimitComponent(state: RedeemViewState) {
    // The whole hint, and the spacer below it, is shown only when a redemption amount limit
    // exists.
    if (state.amountRedeemLimit != null) {
        Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Icon(painter = painterResource(R.drawable.ic_information), "icon_info", tint = RadissonHotelTheme.colors.black)

            val firstText =
                R.string.appChRedeemPointLimit1.label(formatPointsToLocale(state.maxPoints), quantity = state.maxPoints)
                    .replace(state.maxPoints.toString(), formatPointsToLocale(state.maxPoints))
            // The currency part is added only when a currency is present, as the currency code
            // followed by the limit with two decimals. Otherwise the hint is just the points
            // limit.
            val secondText = state.currency?.let {
                R.string.appChRedeemLimit.label("$it ${state.amountRedeemLimit.twoDecimalFormat()}")
            }

            Text(
                text = if (secondText != null) "$firstText $secondText" else firstText,
                style = RadissonHotelTheme.typography.subtitle2
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Returns the first entry whose index equals the given one, so with duplicate indexes the earlier
 * entry wins. Returns null when nothing matches.
 */
private fun RedeemViewState.findValue(index: Int) = values.firstOrNull { it.index == index }

@Preview(showBackground = true)
@Composable
fun CheckoutRedeemComponentPreview() {
    // Only indexes 100 and 50 have entries, so the initial index 100 selects the first entry.
    // Moving the slider to any other percentage clears the selection and hides the button.
    val values = listOf(
        CheckoutSliderValuesModel(100, 100, Price(123.5f, "USD"), Price(12.5f, "USD"), RedeemFreeState.FreeState),
        CheckoutSliderValuesModel(50, 50, Price(53.2f, "USD"), Price(2.5f, "USD"), RedeemFreeState.PointsNeededState)
    )
    CheckoutRedeemComponent(
        RedeemViewState(
            error = null,
            initialIndex = 100,
            balance = 100000,
            values = values,
            minPoints = 1,
            maxPoints = 100000000,
            amountRedeemLimit = 500f,
            currency = "USD"
        ),
        {},
        {}
    )
}

@Preview(showBackground = true)
@Composable
fun CheckoutRedeemSliderComponentPreview() {
    // Previews the slider on its own with fixed points, so the label shows 1000 points at every
    // position.
    CheckoutRedeemSliderComponent(
        index = 100,
        points = 1000,
        minPoints = 1,
        maxPoints = 1000,
        onIndexChanged = {}
    )
}
