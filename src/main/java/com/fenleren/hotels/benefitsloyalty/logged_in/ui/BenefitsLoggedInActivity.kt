/*
 * Hosts the logged-in benefits screen and sets it as the activity's themed Compose content after
 * the base onCreate has run.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import android.os.Bundle

import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.theme.setThemedContent

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BenefitsLoggedInActivity: BaseActivity() {

    /**
     * Koin creates this lazily and passes this activity and null as its two injection parameters.
     */
    private val viewModel by viewModel<BenefitsLoggedInViewModel>(parameters = { parametersOf(this, null) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setThemedContent {
            BenefitsLoggedInScreen(viewModel)
        }
    }


}
