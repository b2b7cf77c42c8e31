/*
 * Declares the Koin bindings for the rewards preference feature: two view models and one shared
 * favorite hotel service.
 */
package com.fenleren.hotels.profile.rewards_preference.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.rewards_preference.domain.FavoriteHotelService
import com.fenleren.hotels.profile.rewards_preference.viewmodel.FavoriteHotelViewModel
import com.fenleren.hotels.profile.rewards_preference.viewmodel.RewardsPreferenceViewModel
import com.fenleren.hotels.common.analytics.TagManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val rewardsPreferenceModule = module {
    // Written as a lambda because the router is built from the activity supplied as a parameter
    // when the view model is requested; the other dependencies come from the container.
    viewModel { (activity: FragmentActivity) ->
        RewardsPreferenceViewModel(
            service = get<ProfileService>(),
            hotelService = get<FavoriteHotelService>(),
            router = getRouter(activity),
            tagManager = get<TagManager>()
        )
    }
    viewModelOf(::FavoriteHotelViewModel)
    // This single instance is what RewardsPreferenceViewModel receives through get.
    singleOf(::FavoriteHotelService)
}
