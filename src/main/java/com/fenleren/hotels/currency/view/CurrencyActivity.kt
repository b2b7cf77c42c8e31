/*
 * Hosts the currency picker: it reads the selected code from the launch intent, creates a
 * CurrencyViewModel through Koin, and shows CurrencyScreen, whose back callback goes through the
 * back dispatcher.
 */
package com.fenleren.hotels.currency.view

import android.os.Bundle
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.theme.setThemedContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val CURRENCY_CODE_EXTRA = "currency_code_extra"

internal class CurrencyActivity : BaseActivity() {

    /**
     * The activity is the first parameter and the code extra the second, which is null when the
     * launcher did not set it.
     */
    private val viewModel: CurrencyViewModel by viewModel {
        parametersOf(
            this,
            intent.getStringExtra(CURRENCY_CODE_EXTRA),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemedContent {
            CurrencyScreen(viewModel) { onBackPressedDispatcher.onBackPressed() }
        }
    }
}
