/*
 * Registers the learn-more feature with Koin: one shared repository, also resolvable as its
 * interface, one shared service built on it, and a new view model for each request.
 */
package com.fenleren.hotels.digitalkey.learnmore.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.digitalkey.learnmore.data.DigitalKeyLearnMoreRepositoryImpl
import com.fenleren.hotels.digitalkey.learnmore.domain.DigitalKeyLearnMoreRepository
import com.fenleren.hotels.digitalkey.learnmore.domain.DigitalKeyLearnMoreService
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreArgs
import com.fenleren.hotels.digitalkey.learnmore.ui.DigitalKeyLearnMoreViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val digitalKeyLearnMoreModule = module {
    singleOf(::DigitalKeyLearnMoreRepositoryImpl) bind DigitalKeyLearnMoreRepository::class
    singleOf(::DigitalKeyLearnMoreService)

    // Callers must pass the activity and the args as parameters in this order; the activity
    // supplies the router, and the middle constructor argument is resolved from the graph by type.
    factory { (activity: FragmentActivity, args: DigitalKeyLearnMoreArgs) ->
        DigitalKeyLearnMoreViewModel(args, get(), getRouter(activity))
    }
}
