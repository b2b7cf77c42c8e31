/*
 * Shows a price summary screen built from a toolbar and an inflated view-binding layout. The
 * toolbar has a localized title and calls onBackPressed when the user goes back. Below it, the
 * layout's rate-details view is rendered from the rate conditions view model and the hotel's
 * check-in and check-out times. Its price-summary view is rendered from the price summary view
 * model.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.priceSummary.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.checkout.price_summary.presentation.PriceSummaryViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.databinding.PriceSummaryFragmentBinding
import com.fenleren.hotels.labels.presentation.label

@Composable
fun PriceSummaryComponent(
    rateConditionsViewModel: RateConditionsViewModel,
    priceSummaryViewModel: PriceSummaryViewModel,
    info: HotelInfo?,
    onBackPressed: () -> Unit
) {
    // The Scaffold's content padding is applied to the Column so the layout starts below the
    // toolbar instead of being drawn under it.
    Scaffold(
        topBar = {
            RadissonToolbar(
                titleText = label(R.string.chPriceSummary),
                onBackPressed = onBackPressed
            )
        },
        content = { contentPaddings ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPaddings),
            ) {
                // update runs after inflation and again on each recomposition, so both views are
                // rendered again every time. A null hotel info or a null time becomes an empty
                // string through orEmpty.
                AndroidViewBinding(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 64.dp),
                    factory = PriceSummaryFragmentBinding::inflate,
                    update = {
                        checkoutRateDetails.render(
                            rateConditionsViewModel,
                            info?.checkInTime?.toString().orEmpty(),
                            info?.checkOutTime?.toString().orEmpty()
                        )
                        checkoutPriceSummary.render(priceSummaryViewModel)
                    }
                )
            }
        }
    )
}
