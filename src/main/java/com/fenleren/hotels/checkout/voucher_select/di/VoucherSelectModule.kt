/*
 * Registers with Koin one shared VoucherSelectService and a VoucherSelectViewModel, each built
 * from two dependencies that Koin resolves by type.
 */
package com.fenleren.hotels.checkout.voucher_select.di

import com.fenleren.hotels.checkout.voucher_select.domain.VoucherSelectService
import com.fenleren.hotels.checkout.voucher_select.view.VoucherSelectViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val voucherSelectModule = module {
    single { VoucherSelectService(get(), get()) }
    viewModel { VoucherSelectViewModel(get(), get()) }
}
