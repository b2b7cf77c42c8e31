/*
 * Registers the checkout feature's dependencies in a Koin module. One shared CheckoutService is
 * assembled from twenty repositories and helpers resolved from the container. The screen view
 * models receive a Fragment or FragmentActivity as a parameter so that a router can be derived
 * from it. Callers requesting those definitions must supply that parameter via parametersOf, or
 * resolution fails.
 */
package com.fenleren.hotels.checkout.form.di

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.checkboxes_module.presentation.CheckoutCheckboxesViewModel
import com.fenleren.hotels.checkout.form.domain.BookingConfirmRepository
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import com.fenleren.hotels.checkout.members_benefits.domain.MembersBenefitsRepository
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedeemRepository
import com.fenleren.hotels.checkout.timer.CheckoutTimer
import com.fenleren.hotels.checkout.timer.CheckoutTimerManager
import com.fenleren.hotels.checkout.timer.TimerViewModel
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.interactor.SendUserDataToRussiaInteractor
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.BookingRepository
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.PreBookingRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentRepository
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesRepository
import com.fenleren.hotels.voucher.domain.VoucherRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * With createdAtStart set to false, the single definitions are not built when Koin starts. Each is
 * built on its first request.
 */
val checkoutModule = module(createdAtStart = false) {

    single {
        // Arguments are positional, so their order must match the constructor's parameter order.
        // Each get is pinned to an explicit type, and a type with no registration fails only when
        // this service is first resolved.
        CheckoutService(
            get<PreBookingRepository>(),
            get<HotelRepository>(),
            get<ExchangeRateRepository>(),
            get<SettingsPreferencesRepository>(),
            get<PolicyRepository>(),
            get<UserPreferencesRepository>(),
            get<CustomerProfileRepository>(),
            get<AuthRepository>(),
            get<BookingConfirmRepository>(),
            get<LoyaltyCustomerRepository>(),
            get<CountryRepository>(),
            get<SearchPreferencesRepository>(),
            get<BookingRepository>(),
            get<OnlinePaymentRepository>(),
            get<MembersBenefitsRepository>(),
            get<CommunicationPreferencesRepository>(),
            get<SendUserDataToRussiaInteractor>(),
            get<VoucherRepository>(),
            get<CheckoutRedeemRepository>(),
            get<PreferencesHelper>()
        )
    }

    // Timer
    single {
        // This requires a Long definition somewhere in the graph. Because the timer is a single,
        // every requester shares one instance and its state.
        CheckoutTimer(get<Long>())
    }

    // The untyped get() calls are inferred from the constructor's parameter types. The fragment is
    // consumed only to obtain the router.
    viewModel { (fragment: Fragment) ->
        CheckoutStateViewModel(
            get(),
            get(),
            get(),
            getRouter(fragment),
            get(),
            get()
        )
    }
    // Has no dependencies, so it can be requested without parameters.
    viewModel {
        TimerViewModel()
    }

    // The activity parameter is used only to obtain the router. The other two arguments come from
    // the container.
    viewModel { (activity: FragmentActivity) ->
        CheckoutCheckboxesViewModel(getRouter(activity), get(), get())
    }

    viewModel { (activity: FragmentActivity) ->
        CheckoutLoginViewModel(get(), get(), getRouter(activity), get())
    }

    // Being a factory, this returns a new manager on every request. Each manager keeps the
    // Activity passed in rather than one cached from an earlier screen.
    factory { (activity: Activity) ->
        CheckoutTimerManager(activity, get())
    }
}
