/*
 * Shows a map of one multi-hotel offer's hotels in a Compose screen. openMultiOfferMap puts the
 * offer id and the optional country and city codes into the intent. The activity hands those three
 * values, plus itself, to a Koin-built MultiOfferMapViewModel. The screen collects the view
 * model's state and passes its map items, selected item, camera position and price flag to
 * GoogleMapWithClustering. The map's callbacks go straight back to view model methods.
 */
package com.fenleren.hotels.offers.multioffermaps.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.destinations.domain.GoogleMapWithClustering
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.offers.newOffers.multihotel.view.EXTRA_MULTI_OFFER_CMS_ID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * These extra keys are shared by openMultiOfferMap and the view model parameters; a null code is
 * stored as a null extra and read back as null.
 */
const val EXTRA_MULTI_OFFER_COUNTRY_CODE = "extra_multi_offer_country_code"
const val EXTRA_MULTI_OFFER_CITY_CODE = "extra_multi_offer_city_code"

/** Opens the map of a multi-hotel offer's hotels, narrowed to a country or a city when given. */
fun Navigator<*>.openMultiOfferMap(id: Int, countryCode: String? = null, cityCode: String? = null) {
    activity(MultiOfferMapActivity::class) {
        it.putExtra(EXTRA_MULTI_OFFER_CMS_ID, id)
        it.putExtra(EXTRA_MULTI_OFFER_COUNTRY_CODE, countryCode)
        it.putExtra(EXTRA_MULTI_OFFER_CITY_CODE, cityCode)
    }
}

/** The hotels of a multi-hotel offer on a map, with their prices. */
class MultiOfferMapActivity : AppCompatActivity() {

    /**
     * Built lazily on first access, which comes in onCreate after the intent is set; a missing id
     * reaches the view model as -1.
     */
    private val viewModel by viewModel<MultiOfferMapViewModel> {
        parametersOf(
            this,
            intent.getIntExtra(EXTRA_MULTI_OFFER_CMS_ID, -1),
            intent.getStringExtra(EXTRA_MULTI_OFFER_COUNTRY_CODE),
            intent.getStringExtra(EXTRA_MULTI_OFFER_CITY_CODE),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemedContent(this) {
            // Recomposes the screen each time the view model's state emits a new value.
            val state by viewModel.state.collectAsState()
            Column(Modifier.fillMaxSize().systemBarsPadding()) {
                RadissonToolbar(
                    titleText = viewModel.multiOffer?.title ?: label(R.string.appSrMap),
                    onBackPressed = viewModel::goBack,
                )
                GoogleMapWithClustering(
                    items = state.mapItems,
                    clickedItemCode = state.clickedItemCode,
                    cameraPosition = state.centerPosition,
                    priceLoaded = state.priceLoaded,
                    hotelInfoWindowViewType = state.hotelInfoWindowViewType,
                    onUpdateClickedItem = viewModel::onClickNewItem,
                    navigateToHotelOverview = viewModel::navigateToHotelOverview,
                    navigateToBookingFunnel = viewModel::navigateToSmartCalendar,
                    // The multi-offer info window shows no gallery.
                    navigateToGallery = {},
                    getHotelRating = viewModel::getHotelRating,
                )
            }
        }
    }
}
