/*
 * Registers a Koin module that builds a new PaymentMethodsPresenter for each request, taking the
 * view as an injection parameter.
 */
package com.fenleren.hotels.checkout.payment_methods.di

import com.fenleren.hotels.checkout.payment_methods.presentation.PaymentMethodsPresenter
import com.fenleren.hotels.checkout.payment_methods.presentation.PaymentMethodsView

import org.koin.dsl.module

val paymentMethodsModule =
    module(createdAtStart = false) {
        // The caller must supply a PaymentMethodsView through parametersOf, because the presenter
        // is built from it.
        factory { (view: PaymentMethodsView) ->
            PaymentMethodsPresenter(view = view)
        }
    }
