/*
 * Launches the destination picker with the offer's countries and the current search preferences,
 * and returns the preferences the picker sends back.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.CountryWithCities
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.offers.destination.view.DestinationOfferActivity

class DestinationOfferContract : ActivityResultContract<DestinationOfferData, SearchPreferences?>() {
    override fun createIntent(context: Context, input: DestinationOfferData): Intent {
        val intent = Intent(context, DestinationOfferActivity::class.java)
        // The cast requires the list to really be an ArrayList, otherwise it throws. As an
        // ArrayList it is stored as a Serializable extra under the countries key.
        intent.putExtra("extra_countries_with_cities", input.countries as ArrayList<CountryWithCities>)
        intent.putExtra("extra_destination_preferences", input.searchPreferences)
        return intent
    }

    /**
     * Null on a cancel or a missing intent. The selection is read from
     * extra_search_bar_preferences (Router.goToOffersDetailFromDestination), not from the input key.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SearchPreferences? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_search_bar_preferences", SearchPreferences::class.java)
            } else {
                intent.getSerializableExtra("extra_search_bar_preferences") as? SearchPreferences
            }
        } else {
            null
        }
    }
}
