/*
 * Renders the expanded hotel search form and turns every tap into a SearchExpandedUIEvent. The
 * public composable collects the view model's state flow and passes the view model's onUIEvent as
 * the event sink. It then hands off to an internal stateless overload that lays out the form from
 * that snapshot. The form keeps no state of its own, so a toggle or field changes on screen only
 * after the view model publishes a new state. Closing sends an event first and then finishes the
 * host activity. Two previews render the stateless overload with fixed sample data, in
 * left-to-right and right-to-left layouts.
 */
package com.fenleren.hotels.revamp.search.expanded.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.formatRooms
import com.fenleren.hotels.compose.RTLContainer
import com.fenleren.hotels.designsystem.components.DSButton
import com.fenleren.hotels.designsystem.components.DSButtonSize
import com.fenleren.hotels.designsystem.components.DSButtonType
import com.fenleren.hotels.designsystem.components.DSToggle
import com.fenleren.hotels.designsystem.components.searchbar.SearchBarField
import com.fenleren.hotels.designsystem.components.searchbar.SearchBarMain
import com.fenleren.hotels.designsystem.components.searchbar.SearchBarMainLabels
import com.fenleren.hotels.designsystem.components.searchbar.SearchBarMainUIModel
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.composeLabelManager
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getActivity

@Composable
fun SearchExpandedScreen(
    fromRoomDisplay: Boolean,
    startWithPointsSelected: Boolean,
    viewModel: SearchExpandedViewModel,
) {
    // getActivity can yield null here, so the close lambda uses a safe call and does nothing in
    // that case.
    val activity = getActivity()
    SearchExpandedScreen(
        state = viewModel.state.collectAsState().value,
        event = viewModel::onUIEvent,
        closeScreen = { activity?.finish() },
    )
}

/**
 * Stateless overload that takes a state snapshot and an event callback, so previews can pass fixed
 * data and a no-op sink; closeScreen defaults to doing nothing.
 */
@Composable
internal fun SearchExpandedScreen(
    state: SearchExpandedState,
    event: (SearchExpandedUIEvent) -> Unit,
    closeScreen: () -> Unit = {},
) {
    // The outer Box stacks the scrolling-free form Column and the Search button so the button can
    // be aligned to the bottom independently.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(DesignSystemTheme.colors.backgroundLightBlue)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header row of fixed 44dp height: the title is centred and the close icon is pinned
            // to the end edge.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(vertical = 8.dp)
                ) {
                Text(
                    label(id = R.string.appSrFindPerfectStay),
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = DesignSystemTheme.typography.subtitle2
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_small),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // The event call finishes before closeScreen runs, so the view model
                            // gets the preference-removal event before the activity is asked to
                            // finish.
                            event(SearchExpandedUIEvent.CloseAndRemovePreferences)
                            closeScreen()
                        })


            }
            // When isFlexible is true, both date slots show "-" (the two conditions are written
            // differently but agree); when false, the real check-in and check-out strings are
            // shown.
            SearchBarMain(
                data = SearchBarMainUIModel(
                    valueLocation = state.location,
                    valueCheckIn = if(!state.isFlexible) state.checkInDate else "-",
                    valueCheckOut = if(state.isFlexible) "-" else state.checkOutDate,
                ),
                labels = SearchBarMainLabels(location = R.string.sbLocation, checkIn = R.string.sbCheckIn, checkOut = R.string.sbCheckOut),
                changeLocation = { event(SearchExpandedUIEvent.ChangeLocation) },
                changeDates = { event(SearchExpandedUIEvent.ChangeDates) },
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)

            ) {
                Text(
                    label(R.string.appSrFlexibleDates),
                    modifier = Modifier.padding(start = 16.dp),
                    style = DesignSystemTheme.typography.body
                )
                // The toggle does not flip itself: checked always comes from state, and the change
                // only sends ToggleFlexible for the view model to apply.
                DSToggle(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    checked = state.isFlexible,
                    onCheckedChange = { event(SearchExpandedUIEvent.ToggleFlexible) },
                )
            }
            // Arguments are positional here: title, formatted occupancy text, modifier, and the
            // trailing lambda as the click handler; formatRooms turns the occupancy into text
            // using the Compose label manager.
            SearchBarField(
                R.string.appPromoSearchGuestRoom,
                state.occupancy.formatRooms(composeLabelManager()),
                Modifier.fillMaxWidth(),
            ) {
                event(SearchExpandedUIEvent.ChangeOccupancy)
            }

            // The voucher is appended only when present, e.g. rates "Member" with voucher "X1"
            // shows "Member, X1", and with a null voucher shows "Member".
            SearchBarField(
                title = R.string.sbSpecialRates,
                value = state.rates + (state.voucher?.let { ", $it" } ?: ""),
                Modifier.fillMaxWidth(),
                onClick = {
                    event(SearchExpandedUIEvent.ChangeRates)
                }
            )

            SearchBarField(
                title = R.string.appSbCurrency,
                value = state.currency,
                Modifier.fillMaxWidth(),
                onClick = {
                    event(SearchExpandedUIEvent.ChangeCurrency)
                }
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)

            ) {
               Text(
                    "Use Points",
                    modifier = Modifier.padding(start = 16.dp),
                    style = DesignSystemTheme.typography.body
                )
                // Like the flexible-dates toggle, this only sends ToggleUsePoints and shows
                // whatever usePoints the state holds.
                DSToggle(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    checked = state.usePoints,
                    onCheckedChange = { event(SearchExpandedUIEvent.ToggleUsePoints) },
                )
            }
        }
        // Placed in the outer Box rather than the Column, so it stays anchored to the bottom of
        // the screen whatever the Column contains.
        DSButton(
            label(id = R.string.sbSearch),
            type = DSButtonType.PRIMARY,
            size = DSButtonSize.BigStretch,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            onClick = { event(SearchExpandedUIEvent.Search) }
        )

    }
}


/**
 * Sample state with isFlexible true, so both date slots render "-" rather than the sample date
 * strings.
 */
@Preview(showBackground = true)
@Composable
private fun SearchExpandedScreenPreview() {
    SearchExpandedScreen(
        state = SearchExpandedState(
            location = "lcoation",
            checkInDate = "checkIn",
            checkOutDate = "checkOut",
            occupancy = DefaultOccupancy(),
            rates = "rates",
            currency = "currency",
            isFlexible = true,
            usePoints = true,
        ),
        event = {},
        closeScreen = {}
    )
}

/**
 * Reuses the left-to-right preview inside RTLContainer to check the mirrored layout, such as the
 * close icon and toggles moving to the opposite edge.
 */
@Preview(showBackground = true)
@Composable
private fun SearchExpandedScreenPreviewRTL() {
    RTLContainer {
        SearchExpandedScreenPreview()
    }
}
