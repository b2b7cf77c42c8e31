package com.fenleren.hotels.searchbar.specialrates.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.serializable
import com.fenleren.hotels.searchbar.root.view.EXTRA_SEARCH_BAR_PREFERENCES

const val EXTRA_SPECIAL_RATES_PREFERENCES = "extra_special_rates_preferences"

/**
 * Opens SpecialRatesActivity with the current preferences and returns them with the chosen rate
 * (and voucher), or null when the user backs out.
 */
class SpecialRatesContract : ActivityResultContract<SpecialRatesContractData, SearchPreferences?>() {

    override fun createIntent(context: Context, input: SpecialRatesContractData): Intent =
        Intent(context, SpecialRatesActivity::class.java).apply {
            putExtra(EXTRA_SPECIAL_RATES_PREFERENCES, input.searchPreferences)
        }

    // SearchBarRouter returns the preferences under EXTRA_SEARCH_BAR_PREFERENCES.
    override fun parseResult(resultCode: Int, intent: Intent?): SearchPreferences? =
        if (resultCode == Activity.RESULT_OK) intent?.serializable(EXTRA_SEARCH_BAR_PREFERENCES) else null
}
