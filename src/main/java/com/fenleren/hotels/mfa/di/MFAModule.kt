/*
 * Registers the multi-factor code flow with Koin: the repository, service and timer helper as
 * shared singletons, plus a view model factory that callers must supply with a host activity and
 * arguments.
 */
package com.fenleren.hotels.mfa.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.mfa.data.MFARepositoryImpl
import com.fenleren.hotels.mfa.domain.MFARepository
import com.fenleren.hotels.mfa.domain.MFAService
import com.fenleren.hotels.mfa.ui.MFAArgs
import com.fenleren.hotels.mfa.ui.MFACodeViewModel
import com.fenleren.hotels.mfa.ui.TimerHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val mfaModule = module {
    // Bound to the interface, so requests for MFARepository get this single instance.
    singleOf(::MFARepositoryImpl) bind MFARepository::class
    singleOf(::MFAService)
    singleOf(::TimerHelper)
    // Parameters must be passed in this order; the remaining two dependencies are resolved by
    // type, and the router comes from the given activity.
    viewModel { (activity: FragmentActivity, linkArgs: MFAArgs) ->
        MFACodeViewModel(linkArgs, get(), getRouter(activity), get())
    }
}
