/*
 * Registers with Koin how to build the share screen's view model.
 */
package com.fenleren.hotels.digitalkey.share.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareArgs
import com.fenleren.hotels.digitalkey.share.ui.DigitalKeyShareViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val digitalKeyShareModule = module {
    // Callers must pass the activity, then the arguments, as parameters, and the router is taken
    // from that activity.
    viewModel { (activity: FragmentActivity, args: DigitalKeyShareArgs) ->
        DigitalKeyShareViewModel(args, getRouter(activity))
    }
}
