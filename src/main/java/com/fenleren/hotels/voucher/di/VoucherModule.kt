/*
 * Registers voucher dependencies with Koin, resolving each constructor argument by type from the
 * loaded modules.
 */
package com.fenleren.hotels.voucher.di

import com.fenleren.hotels.checkout.voucher_validate.view.VoucherValidateViewModel
import com.fenleren.hotels.voucher.data.VoucherApiRepository
import com.fenleren.hotels.voucher.domain.VoucherRepository
import com.fenleren.hotels.voucher.domain.VoucherService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val voucherModule: Module = module {

    // A factory builds a new view model on every resolution.
    factory { VoucherValidateViewModel(get()) }

    single { VoucherService(get(), get(), get(), get()) }

    // bind makes this one shared instance resolvable as VoucherRepository too.
    single {
        VoucherApiRepository(
            get(),
            get(),
            get(),
            get()
        )
    } bind (VoucherRepository::class)
}
