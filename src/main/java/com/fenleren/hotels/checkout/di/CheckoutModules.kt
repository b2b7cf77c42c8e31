/*
 * Gathers the Koin modules of the checkout features into one list, so the app can load them all at
 * once.
 */
package com.fenleren.hotels.checkout.di

import com.fenleren.hotels.checkout.form.di.checkoutModule
import com.fenleren.hotels.checkout.login.di.checkoutLoginModule
import com.fenleren.hotels.checkout.my_details.di.myDetailsModule
import com.fenleren.hotels.checkout.payment_methods.di.paymentMethodsModule
import com.fenleren.hotels.checkout.price_summary.di.priceSummaryModule
import com.fenleren.hotels.checkout.redeem.di.redeemModule
import org.koin.core.module.Module

/**
 * Six modules, from the form, payment methods, login, price summary, redeem and my details
 * packages.
 */
val checkoutModules: List<Module> = listOf(
    checkoutModule,
    paymentMethodsModule,
    checkoutLoginModule,
    priceSummaryModule,
    redeemModule,
    myDetailsModule,
)
