/*
 * Registers the Koin bindings for account activation: one shared ActivateAccountService, and an
 * ActivateAccountViewModel built from an activity and optional prefilled fields.
 */
package com.fenleren.hotels.profile.activateaccount.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.extensions.getClipboardHelper
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountService
import com.fenleren.hotels.profile.activateaccount.view.ActivateAccountViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val activateAccountModule = module {
    // singleOf creates the service once and resolves its AuthRepository from the container.
    singleOf(::ActivateAccountService)
    // Callers must pass the activity first and then the fields, which may be null; the activity
    // supplies the router and clipboard helper.
    viewModel { (activity: FragmentActivity, fields: ActivateAccountPrefilledFields?) ->
        ActivateAccountViewModel(
            prefilledFields = fields,
            privacyPolicyService = get(),
            activateAccountService = get(),
            signInService = get(),
            router = getRouter(activity),
            tagManager = get(),
            labelManager = get(),
            clipboardHelper = getClipboardHelper(activity)
        )
    }
}
