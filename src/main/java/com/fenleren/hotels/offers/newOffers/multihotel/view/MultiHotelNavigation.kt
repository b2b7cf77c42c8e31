/*
 * Wires the multi-hotel screens into a navigation graph and gives helpers to open a destination
 * and share an offer. multihotel registers the main screen, which reads its offer id and hands
 * sharing requests to the main activity. It also registers the other screens from prebuilt
 * composable singletons. openMultiOfferDestination maps a DestinationFilter to the City or Country
 * destination.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.destinations.domain.DestinationFilter
import com.fenleren.hotels.main.view.getMainActivity
import com.fenleren.hotels.offers.newOffers.multihotel.view.components.OffersMultiHotelComponent
import com.fenleren.hotels.offers.newOffers.view.OffersDestination

/**
 * Only City and Country filters cause navigation, and their code becomes the route's query value.
 * Any other filter subtype does nothing.
 */
fun Navigator<OffersDestination>.openMultiOfferDestination(offerId: Int, destination: DestinationFilter) {
    when (destination) {
        is DestinationFilter.City -> navigate(MultiHotel.City(offerId, destination.code))
        is DestinationFilter.Country -> {
            navigate(MultiHotel.Country(offerId, destination.code))
        }
        else -> {
        }
    }
}

/**
 * Sends plain text through a system chooser whose title is the app name.
 */
fun Activity.shareOffer(shareText: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    intent.type = "text/plain"
    startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
}

/**
 * Shares a PNG stream plus caption text. The read-URI flag lets the receiving app open the uri.
 */
fun Activity.shareOfferTextAndUri(uri: Uri, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.type = "image/png"
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
}

/**
 * The offerId parameter is a fallback when the route carries no argument. When closeGraph is
 * non-null, it also takes over the system back press.
 */
fun NavGraphBuilder.multihotel(offerId: Int? = null, closeGraph: (() -> Unit)? = null) {
    composable(MultiHotel.Main) {
        closeGraph?.let { BackHandler(onBack = { it() }) }
        val mainActivity = getMainActivity()
        // Hides the bottom bar while this screen shows, if a main activity is found.
        mainActivity?.toggleBottomBar(false)

        // The id is taken first from the route argument, then from the parameter, and otherwise
        // the code throws. A non-numeric argument makes parseInt throw NumberFormatException.
        val offerId = it.arguments?.getString(MultiHotel.Main.offerIdArg)?.let { id -> Integer.parseInt(id) }?:offerId?:throw IllegalStateException("Missing mandatory argument offerId")
        OffersMultiHotelComponent(
            id = offerId,
            close = closeGraph,
            navigateToShare = { title: String, uri: Uri? ->
                when {
                    uri != null && mainActivity != null -> mainActivity.shareOfferTextAndUri(uri, title)
                    mainActivity != null -> mainActivity.shareOffer(title)
                }
            }
        )
    }
    composable(MultiHotel.CountriesList, ComposableSingletonsMultiHotelNavigation.countriesScreen)
    composable(MultiHotel.Destinations, ComposableSingletonsMultiHotelNavigation.destinationsScreen)
    composable(MultiHotel.City, ComposableSingletonsMultiHotelNavigation.cityHotelsScreen)
    composable(MultiHotel.Country, ComposableSingletonsMultiHotelNavigation.countryCitiesScreen)
}
