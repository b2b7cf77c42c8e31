/*
 * Registers a Koin factory that builds a new PersonalDataViewModel for each request from the
 * profile service, the tag manager and a router tied to the given activity.
 */
package com.fenleren.hotels.profile.personal_data.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.personal_data.viewmodel.PersonalDataViewModel
import org.koin.dsl.module

val personalDataModule = module {
    // Callers must pass a FragmentActivity as the only parameter.
    factory { (activity: FragmentActivity) ->
        PersonalDataViewModel(
            service = get<ProfileService>(),
            router = getRouter(activity),
            tagManager = get<TagManager>()
        )
    }
}
