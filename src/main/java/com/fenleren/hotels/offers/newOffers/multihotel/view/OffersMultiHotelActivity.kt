/*
 * Shows a multi-hotel offer screen as a Compose navigation graph, taking an offer id from the
 * launching intent and passing it into the graph. The navigator comes from Koin, qualified by the
 * OffersDestination type. System back is routed through the navigator, and the graph receives
 * finish() as its exit callback.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import com.fenleren.hotels.compose.navigation.AnimatedNavHost
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.rememberNavHostController
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import org.koin.compose.koinInject
import org.koin.core.qualifier.TypeQualifier

class OffersMultiHotelActivity : AppCompatActivity() {

    /**
     * Lazy, so the intent is first read during onCreate. The value is -1 when the extra is
     * missing.
     */
    private val offerId: Int by lazy {
        intent.getIntExtra("extra_multi_offer_cms_id", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OffersMultiHotelComponent(offerId) }
    }

    @Composable
    private fun OffersMultiHotelComponent(
        offerId: Int,
        navigator: Navigator<OffersDestination> = koinInject(qualifier = TypeQualifier(OffersDestination::class)),
    ) {
        val navController = navigator.rememberNavHostController()
        // While this is composed, back presses go to navigator.backTo() and not to the activity's
        // default back handling.
        BackHandler { navigator.backTo() }

        AnimatedNavHost(
            navController = navController,
            startDestination = MultiHotel.Main
        ) {
            // finish() is passed as the trailing lambda, so any call to it from the graph closes
            // this activity.
            multihotel(offerId) { finish() }
        }
    }

}
