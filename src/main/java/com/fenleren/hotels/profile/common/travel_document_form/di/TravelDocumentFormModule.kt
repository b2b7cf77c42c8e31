/*
 * Registers with Koin the travel document form's view model, service and in-memory repository. The
 * service and repository are single instances, so the stored lists are shared by whatever resolves
 * them rather than rebuilt per screen.
 */
package com.fenleren.hotels.profile.common.travel_document_form.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.profile.common.travel_document_form.data.TravelDocumentFormMemoryRepository
import com.fenleren.hotels.profile.common.travel_document_form.domain.TravelDocumentFormRepository
import com.fenleren.hotels.profile.common.travel_document_form.domain.TravelDocumentFormService
import com.fenleren.hotels.profile.common.travel_document_form.ui.TravelDocumentFormViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val travelDocumentFormModule = module {
    // The activity arrives as a parameter when the view model is requested, since the router is
    // obtained from it; callers must pass it when resolving.
    viewModel { (activity: FragmentActivity) ->
        TravelDocumentFormViewModel(get<PrivacyPolicyService>(), get(), getRouter(activity))
    }
    singleOf(::TravelDocumentFormService)
    // Binding to the interface lets consumers request TravelDocumentFormRepository and receive
    // this one in-memory instance.
    singleOf(::TravelDocumentFormMemoryRepository) bind TravelDocumentFormRepository::class
}
