/*
 * Registers the benefits and loyalty screens with Koin: one shared BenefitsService and a factory
 * for each of three view models. Each view model gets routers built from the caller's activity and
 * fragment, which the caller must supply as parameters.
 */
package com.fenleren.hotels.benefitsloyalty.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.benefitsloyalty.domain.BenefitsService
import com.fenleren.hotels.benefitsloyalty.extended.ui.BenefitsExtendedViewModel
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsViewModel
import com.fenleren.hotels.benefitsloyalty.logged_in.ui.BenefitsLoggedInViewModel
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.getMainRouter
import com.fenleren.hotels.common.extensions.getRouter

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val benefitsLoyaltyModule = module {
    // singleOf keeps one instance for the whole container, and Koin resolves its constructor
    // arguments.
    singleOf(::BenefitsService)

    // Parameters: hosting activity, hosting fragment, tier to show
    factory { (activity: FragmentActivity, fragment: Fragment, type: TierType) ->
        BenefitsExtendedViewModel(
            get(),
            getRouter(activity),
            getMainRouter(fragment),
            type
        )
    }

    // Parameters are matched by position, so callers must pass the activity first, then the
    // fragment. Each get() is resolved from the constructor's parameter type.
    factory { (activity: FragmentActivity, fragment: Fragment) ->
        HighlightedBenefitsViewModel(
            get(),
            getRouter(activity),
            getMainRouter(fragment),
            get()
        )
    }

    // Same wiring as the highlighted factory; each request builds a new view model.
    factory { (activity: FragmentActivity, fragment: Fragment) ->
        BenefitsLoggedInViewModel(
            get(),
            getRouter(activity),
            getMainRouter(fragment),
            get()
        )
    }
}
