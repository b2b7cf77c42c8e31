/*
 * Wires online payments into Koin, providing one shared OnlinePaymentApiRepository wherever an
 * OnlinePaymentRepository is injected.
 */
package com.fenleren.hotels.onlinePayments.di

import com.fenleren.hotels.onlinePayments.data.OnlinePaymentApiRepository
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentRepository

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val onlinePaymentsModule = module {
    singleOf(::OnlinePaymentApiRepository) bind OnlinePaymentRepository::class
}
