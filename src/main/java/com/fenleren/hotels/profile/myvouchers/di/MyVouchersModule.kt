/*
 * Registers with Koin how to build the promo codes service and view model. The service is one
 * shared instance whose constructor dependencies Koin resolves, and each view model combines that
 * service, a router derived from an activity, and the TagManager.
 */
package com.fenleren.hotels.profile.myvouchers.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.myvouchers.domain.MyVouchersService
import com.fenleren.hotels.profile.myvouchers.view.MyVouchersViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/** Dependency factory for My Promo Codes. */
val myVouchersModule: Module = module {
    singleOf(::MyVouchersService)
    // Callers must pass the AppCompatActivity as a parameter when requesting this view model,
    // because the router is built from it.
    viewModel { (activity: AppCompatActivity) ->
        MyVouchersViewModel(
                myVouchersService = get(),
                router = getRouter(activity),
                tagManager = get<TagManager>()
        )
    }
}
