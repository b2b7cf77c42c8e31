/*
 * Hosts the registered offers screen by building its Koin view model and handing it to a themed
 * Compose component.
 */
package com.fenleren.hotels.registered_offers.ui

import android.os.Bundle
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.theme.setThemedContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RegisteredOffersActivity : BaseActivity() {
    /**
     * The activity itself goes to the view model definition as a Koin parameter. The model is
     * resolved lazily on first access.
     */
    private val viewModel by viewModel<RegisteredOffersViewModel> { parametersOf(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemedContent {
            RegisteredOffersComponent(viewModel = viewModel)
        }
    }

}
