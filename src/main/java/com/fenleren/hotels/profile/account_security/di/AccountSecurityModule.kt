/*
 * Declares the Koin definitions for the account-security view models. Each is built on every
 * request from services resolved in the graph plus helpers taken from a FragmentActivity that the
 * caller passes in as a parameter.
 */
package com.fenleren.hotels.profile.account_security.di

import androidx.fragment.app.FragmentActivity

import com.fenleren.hotels.common.extensions.getClipboardHelper
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.mfa.domain.MFAService
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.profile.account_security.viewmodel.AccountSecurityViewModel
import com.fenleren.hotels.profile.account_security.viewmodel.ChangeEmailViewModel
import com.fenleren.hotels.profile.account_security.viewmodel.ChangePasswordViewModel
import com.fenleren.hotels.profile.myprofile.domain.ProfileService

import org.koin.dsl.module

val accountSecurityModule = module {
    // factory builds a new instance on each resolution. The activity is taken from the definition
    // parameters, so callers must pass one when they inject. The clipboard helper is taken from
    // that activity.
    factory { (activity: FragmentActivity) ->
        ChangePasswordViewModel(
            profileService = get<ProfileService>(),
            clipboardHelper = getClipboardHelper(activity),
            labelManager = get<LabelManager>()
        )
    }

    // The router comes from the given activity, so navigation from this view model runs through
    // that activity.
    factory { (activity: FragmentActivity) ->
        ChangeEmailViewModel(
            profileService = get<ProfileService>(),
            router = getRouter(activity),
            policyService = get<PrivacyPolicyService>()
        )
    }

    // This one also needs the MFA and settings services beside the profile and privacy-policy
    // services, and it takes its router from the given activity.
    factory { (activity: FragmentActivity) ->
        AccountSecurityViewModel(
            profileService = get<ProfileService>(),
            privacyPolicyService = get<PrivacyPolicyService>(),
            mfaService = get<MFAService>(),
            settingsService = get<SettingsService>(),
            router = getRouter(activity)
        )
    }
}
