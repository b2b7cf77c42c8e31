/*
 * Renders the rate selection list into a lazy list: one row per rate in the state, keyed by id,
 * followed by a single voucher row. Code-based rates become a swipe-to-dismiss row when they
 * already carry a code, or a row with a code field otherwise. The lowest rate draws nothing, and
 * every other rate is a radio button. All rows report user actions through the shared onUiEvent
 * callback, wrapped in remembered action objects so they are recreated only when their keys
 * change.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.designsystem.components.DSDividerContent
import com.fenleren.hotels.designsystem.components.DSRadioButtonText
import com.fenleren.hotels.designsystem.components.DSSwipeToDismiss
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label

internal class SelectRateListContent(
    private val state: SelectRateState,
    private val onUiEvent: (SelectRateUiEvent) -> Unit,
    private val keyboardState: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val rates = state.ratesList
        // Rate ids serve as lazy list keys, so they must be distinct within ratesList; Compose
        // rejects duplicate keys.
        scope.items(rates, key = { rate -> rate.id }) { item ->
            when {
                item is RateSearchType.Pac || item is RateSearchType.TravelAgency || item is RateSearchType.CorporateAccount -> {
                    // Picks the code from state that matches the rate's type, so a promo code rate
                    // shows the promo code and a travel agency rate the IATA code.
                    val filledString =
                        when {
                            item is RateSearchType.Pac -> state.promoCode
                            item is RateSearchType.CorporateAccount -> state.corporateCode
                            item is RateSearchType.TravelAgency -> state.iataCode
                            else -> ""
                        }
                    // Rates that already carry a code can be swiped away; the others show an input field.
                    if ((item as? HasRateCode)?.rateCode != null) {
                        // The swipe callback and reset action are remembered per onUiEvent, so
                        // recomposition keeps the same instances.
                        DSSwipeToDismiss(
                            item = item,
                            swipeAction = remember(onUiEvent) { RateSwipeCallback(onUiEvent) },
                            dismiss = state.dismiss,
                            dismissedEvent = remember(onUiEvent) { ResetSwipeDismissAction(onUiEvent) },
                            contentSwipe = ComposableSingletonsSelectRateScreenKt.removeContent,
                            content = { RateOptionContent(item, state, onUiEvent)() }
                        )
                    } else {
                        with(state) {
                            val selected = when {
                                // A travel agency rate also counts as selected when the selected
                                // rate is missing from the list but shares its id, for example a
                                // selected travel agency object with a different code but the same
                                // id.
                                item is RateSearchType.TravelAgency && selectedRate !in ratesList -> item.id == selectedRate?.id
                                else -> item == selectedRate
                            }
                            val error = when {
                                // Code errors are shown only under the currently selected rate;
                                // other rows get no error.
                                item == selectedRate -> codeError?.messageLabel?.label()
                                else -> null
                            }

                            RateWithField(
                                rate = item,
                                code = filledString,
                                selected = selected,
                                error = error,
                                isKeyboardOpen = keyboardState,
                                onCodeChange = remember(item, onUiEvent) { SelectedCodeCallback(item, onUiEvent) },
                                rateClicked = remember(onUiEvent, item) { RateSelectedFallbackAction(onUiEvent, item) }
                            )
                        }
                    }
                }
                // The lowest rate emits no content here.
                item is RateSearchType.Lowest -> Unit
                else -> {
                    DSRadioButtonText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        title = item.name,
                        selected = item == state.selectedRate,
                        textStyle = DesignSystemTheme.typography.subtitle2,
                        textColor = DesignSystemTheme.colors.lightText,
                        onClick = remember(onUiEvent, item) { RateSelectedAction(onUiEvent, item) }
                    )
                }
            }
            // Lowest also gets no divider, so it leaves no trace in the list.
            if (item != RateSearchType.Lowest) DSDividerContent()
        }
        scope.item {
            VoucherRateItem(state = state, onUiEvent = onUiEvent)(this)
        }
    }
}
