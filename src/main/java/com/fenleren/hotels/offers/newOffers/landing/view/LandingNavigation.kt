/*
 * Opens offer cards in the right screen and registers the landing graph's composables.
 * navigateToOffer picks a target by card type: single offers open a detail screen or the smart
 * calendar, multi-hotel offers navigate within the graph, and registration cards start their own
 * detail screen. landing() registers four screens. The root screen shows the bottom bar, sends
 * back presses to the main router and reads optional deep-link filters from the activity intent.
 * The other three screens hide the bottom bar.
 */
package com.fenleren.hotels.offers.newOffers.landing.view

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphBuilder
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.extensions.mainRouter
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.main.view.getActivity
import com.fenleren.hotels.main.view.getMainActivity
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.destinationsComponents.OffersDestinationsComponent
import com.fenleren.hotels.offers.newOffers.landing.view.filterComponents.OffersFiltersComponent
import com.fenleren.hotels.offers.newOffers.landing.view.landingComponents.OffersLandingComponent
import com.fenleren.hotels.offers.newOffers.landing.view.models.MultiOfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.RegistrationCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.SingleOfferCardModel
import com.fenleren.hotels.offers.newOffers.landing.view.sliderComponents.OffersLandingSliderComponent
import com.fenleren.hotels.offers.newOffers.multihotel.view.MultiHotel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import com.fenleren.hotels.offers.registrationofferdetail.view.startRegistrationOfferDetailActivity
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.offers.singleofferdetail.view.startSingleOfferDetailActivity
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.offers.smartCalendar.startSmartCalendarActivity
import java.util.UUID

/**
 * Only multi-hotel cards go through this navigator; the other two branches call start functions
 * instead.
 */
internal fun Navigator<OffersDestination>.navigateToOffer(offer: OfferCardModel) {
    when (offer) {
        is SingleOfferCardModel -> openSingleHotelOffer(offer)
        is MultiOfferCardModel -> navigate(MultiHotel.Main(offer.id))
        is RegistrationCardModel -> startRegistrationOfferDetailActivity(offer.id)
    }
}

private fun Navigator<OffersDestination>.openSingleHotelOffer(offer: SingleOfferCardModel) {
    // Unpublished offers open the smart calendar for the offer's hotel and search preferences,
    // with the dates-offers origin.
    if (offer.isPublished) startSingleOfferDetailActivity(SingleOfferData.from(offer))
    else startSmartCalendarActivity(
        SmartCalendarDto(
            searchPreferences = offer.preferences,
            hotelCode = offer.hotel.code,
            origin = AvailabilityOrigin.DATES_OFFERS_DEALS,
            showOtherRates = offer.calendarOtherRates,
        )
    )
}

internal fun NavGraphBuilder.landing() {
    composable(Landing) {
        val activity = getActivity()
        // Because this cast uses as?, a host that is not a MainActivity makes the bottom-bar
        // toggle and the back action do nothing.
        val mainActivity = activity as? MainActivity
        mainActivity?.toggleBottomBar(true)
        // Replaces default back handling on the landing root with the main router's navigation.
        BackHandler(onBack = { mainActivity?.mainRouter?.navigateToHomeRootOrLast() })
        // Filters passed in by a deep link, read with the API matching the platform version
        val deepLinkFilters = activity?.intent?.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A missing intent or extra yields null filters, which are passed on unchanged.
                intent.getSerializableExtra("OFFER_DEEP_LINK_FILTERS", OfferHomeAppliedFilters::class.java)
            } else {
                intent.getSerializableExtra("OFFER_DEEP_LINK_FILTERS") as? OfferHomeAppliedFilters
            }
        }
        // Unlike the cast above, this cast throws if the activity is null or is not a
        // FragmentActivity.
        OffersLandingComponent(deepLinkFilters, activity as FragmentActivity)
    }
    composable(Landing.Destinations) {
        // The landing root turns the bar back on each time it composes, so going back restores it.
        getMainActivity()?.toggleBottomBar(false)
        OffersDestinationsComponent()
    }
    composable(Landing.Filters) {
        getMainActivity()?.toggleBottomBar(false)
        OffersFiltersComponent()
    }
    composable(Landing.Slider) { dest ->
        getMainActivity()?.toggleBottomBar(false)
        // A missing argument throws IllegalStateException, and a malformed value makes
        // UUID.fromString throw.
        val sliderId = dest.arguments?.getString(Landing.Slider.sliderIdArg)?.let { UUID.fromString(it) } ?: error("Missing mandatory argument sliderId")
        OffersLandingSliderComponent(sliderId)
    }
}
