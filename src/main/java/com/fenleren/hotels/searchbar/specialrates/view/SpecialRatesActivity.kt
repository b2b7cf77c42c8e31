package com.fenleren.hotels.searchbar.specialrates.view

import android.os.Bundle
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.serializable
import com.fenleren.hotels.compose.theme.setThemedContent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Hosts the SpecialRates screen launched by SpecialRatesContract; the view model's routers set
 * the result and close it.
 */
class SpecialRatesActivity : BaseActivity() {

    // Koin passes these by position, in the order specialRatesModule declares them.
    private val viewModel: SpecialRatesViewModel by inject {
        parametersOf(
            this,
            intent.serializable<SearchPreferences>(EXTRA_SPECIAL_RATES_PREFERENCES),
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemedContent { SpecialRates(viewModel) }
    }
}
