/*
 * Registers with Koin a book-now view model, built per request from an activity and hotel code,
 * and one shared service instance whose eight constructor arguments Koin resolves by type.
 */
package com.fenleren.hotels.booknow.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.booknow.domain.BookNowService
import com.fenleren.hotels.booknow.presenter.BookNowViewModel
import com.fenleren.hotels.common.extensions.getRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Book now Koin module.
 *
 */
val bookNowModule = module {
    // Callers must pass the parameters in this order, activity then hotel code; the activity is
    // used only to obtain the router.
    viewModel { (activity: FragmentActivity, hotelCode: String) ->
        BookNowViewModel(
            get(), hotelCode,
            getRouter(activity)
        )
    }

    // Declared as single, so every view model receives the same service instance.
    single { BookNowService(get(), get(), get(), get(), get(), get(), get(), get()) }
}
