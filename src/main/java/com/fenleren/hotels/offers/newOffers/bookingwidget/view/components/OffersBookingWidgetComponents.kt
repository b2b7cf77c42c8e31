/*
 * Renders the offers booking widget in Compose. One overload gets a view model from Koin,
 * parameterised by the offer code and origin. It passes that view model's current model, loading
 * flag and action methods to a stateless overload. The stateless overload shows either a loading
 * indicator or a column of three tappable read-only fields (destination, dates and occupancy)
 * followed by a search button. Each tap calls back into the view model, and the fields show new
 * text only when a new model arrives.
 */
package com.fenleren.hotels.offers.newOffers.bookingwidget.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.compose.common.InputOutlineTextColors
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.TypeActionButton
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.composeLabelManager
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.bookingwidget.view.models.OffersBookingWidgetModel
import com.fenleren.hotels.offers.newOffers.bookingwidget.view.viewmodels.OffersBookingWidgetViewModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.labeledName
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * By default the view model is created by Koin with offerCode and comingFrom as parameters, so
 * callers usually pass only those two values.
 */
@Composable
internal fun OffersBookingWidgetComponent(
    offerCode: Int,
    comingFrom: AvailabilityOrigin,
    viewModel: OffersBookingWidgetViewModel = koinViewModel { parametersOf(offerCode, comingFrom) },
    modifier: Modifier = Modifier,
) {
    // Reading collectAsState().value subscribes this composition to the model flow, so every new
    // model emitted recomposes the form with fresh field text.
    OffersBookingWidgetComponent(
        model = viewModel.model.collectAsState().value,
        loading = viewModel.loading,
        onSearch = viewModel::search,
        openDestination = viewModel::openDestination,
        openCalendar = viewModel::openCalendar,
        openOccupancy = viewModel::openOccupancy,
        modifier = modifier,
    )
}

/**
 * Holds no state and takes everything as arguments, so it can be driven without a view model.
 */
@Composable
internal fun OffersBookingWidgetComponent(
    model: OffersBookingWidgetModel,
    loading: Boolean,
    onSearch: () -> Unit,
    openDestination: () -> Unit,
    openCalendar: () -> Unit,
    openOccupancy: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While loading, the whole form is replaced by Loading, so no field or the search button can
    // be tapped until loading ends.
    if (!loading) {
        Column(
            modifier = modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A null destination becomes an empty string, which lets the text field show its
            // placeholder label instead of a value.
            BookingWidgetField(
                model.destination?.labeledName() ?: "",
                com.fenleren.hotels.R.drawable.ic_offers_search,
                com.fenleren.hotels.R.string.appOfSearchDestinations,
                Modifier
                    .clickable { openDestination() }
                    .testId("DestinationBookingWidgetOffersTextField")
            )
            BookingWidgetField(
                model.dates,
                com.fenleren.hotels.R.drawable.ic_offers_calendar,
                com.fenleren.hotels.R.string.missingLabel,
                Modifier
                    .clickable { openCalendar() }
                    .testId("DatesBookingWidgetOffersTextField")
            )
            // The occupancy text is built from the model using the label manager for the current
            // composition, and it is rebuilt on each recomposition.
            BookingWidgetField(
                model.occupancyText(composeLabelManager()),
                com.fenleren.hotels.R.drawable.occupancy_tag,
                com.fenleren.hotels.R.string.missingLabel,
                Modifier
                    .clickable { openOccupancy() }
                    .testId("OccupancyBookingWidgetOffersTextField")
            )
            // The column adds 12dp on each side of this 8dp spacer, so the gap between the
            // occupancy field and the button is 12 + 8 + 12 = 32dp.
            Spacer(modifier = Modifier.size(8.dp))
            ActionButton(
                label(com.fenleren.hotels.R.string.appOfSearch),
                Modifier
                    .fillMaxWidth()
                    .testId("SearchBookingWidgetOffersButton"),
                TypeActionButton.ROUNDED,
            ) { onSearch() }
        }
    } else {
        Loading()
    }
}

// Read-only, disabled field; taps are handled by the clickable modifier passed in.
@Composable
private fun BookingWidgetField(
    value: String,
    @DrawableRes iconId: Int,
    @StringRes placeHolderLabel: Int,
    modifier: Modifier = Modifier
) {
    // With enabled set to false the field takes no focus and opens no keyboard, and onValueChange
    // does nothing. The only way the shown text changes is a new value from the caller.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = modifier
            .fillMaxWidth(),
        enabled = false,
        readOnly = true,
        textStyle = RadissonHotelTheme.typography.body1,
        placeholder = { Label(placeHolderLabel) },
        leadingIcon = {
            Icon(
                painterResource(iconId), null,
                Modifier.size(16.dp),
                tint = Color.Black
            )
        },
        colors = InputOutlineTextColors(),
    )
}
