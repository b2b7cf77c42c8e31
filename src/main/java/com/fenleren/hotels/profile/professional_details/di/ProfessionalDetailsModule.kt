/*
 * Registers with Koin the professional details view model, built per request from the activity
 * passed as a parameter, and one shared repository wired to the loyalty API and a named question
 * cache.
 */
package com.fenleren.hotels.profile.professional_details.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.professional_details.data.ProfessionalDetailsRepositoryImpl
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetailsRepository
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.professional_details.view.ProfessionalDetailsViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ext.getFullName

val professionalDetailsModule = module {
    factory { (activity: FragmentActivity) ->
        ProfessionalDetailsViewModel(
            router = getRouter(activity),
            service = get(),
            tagManager = get()
        )
    }
    single<ProfessionalDetailsRepository> {
        ProfessionalDetailsRepositoryImpl(
            loyaltyApi = get(),
            questionsCache = get(named("List" + ProfileProperty::class.getFullName())),
        )
    }
}
