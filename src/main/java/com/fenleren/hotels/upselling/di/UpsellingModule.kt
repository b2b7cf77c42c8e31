/*
 * Registers the Koin definitions for the upselling screens: three view models, a repository, a
 * service and one navigator. Each of the three view models receives the same navigator singleton
 * through the UpsellingDestination type qualifier, so they share one navigator instance.
 */
package com.fenleren.hotels.upselling.di

import android.content.ComponentCallbacks
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.upselling.day.ui.UpsellingDaysViewModel
import com.fenleren.hotels.upselling.detail.ui.UpsellingDetailViewModel
import com.fenleren.hotels.upselling.domain.UpsellingService
import com.fenleren.hotels.upselling.list.data.UpsellingRepositoryImpl
import com.fenleren.hotels.upselling.list.domain.UpsellingRepository
import com.fenleren.hotels.upselling.list.ui.UpsellingViewModel
import com.fenleren.hotels.upselling.ui.UpsellingDestination
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

private val upsellingDetailModule = module {

    // The unqualified get() resolves the first constructor argument by type, while the qualified
    // one must match the navigator's qualifier or resolution fails.
    viewModel { UpsellingDetailViewModel(get(), get(TypeQualifier(UpsellingDestination::class))) }
}

private val upsellingListModule = module {

    // Callers must pass parametersOf(activity, prebookingId, navigateFromCheckout) in exactly this order.
    viewModel { (activity: AppCompatActivity, prebookingId: String, navigateFromCheckout: Boolean) ->
        UpsellingViewModel(
            router = getRouter(activity),
            prebookingId = prebookingId,
            navigateFromCheckout = navigateFromCheckout,
            service = get(),
            tagManager = get(),
            navigator = get(TypeQualifier(UpsellingDestination::class))
        )
    }

    // Binding lets requests for UpsellingRepository resolve to this one UpsellingRepositoryImpl
    // instance.
    singleOf(::UpsellingRepositoryImpl) bind UpsellingRepository::class

    // Navigator for the upselling flow, keyed by the destination type
    single<Navigator<UpsellingDestination>>(qualifier = TypeQualifier(UpsellingDestination::class)) {
        // Because this is a single, only the parameters of the first resolution are used;
        // getOrNull yields null when no ComponentCallbacks was passed, as with the view models'
        // plain qualified get calls.
        FlowNavigator(it.getOrNull<ComponentCallbacks>())
    }

    singleOf(::UpsellingService)
}

private val upsellingDaysModule = module {
    viewModel { UpsellingDaysViewModel(get(), get(TypeQualifier(UpsellingDestination::class))) }
}

/**
 * Exposes the three modules as one list so they can be loaded together.
 */
val upsellingModule = upsellingListModule +
        upsellingDetailModule +
        upsellingDaysModule
