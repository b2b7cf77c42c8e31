/*
 * Loads the current user's vouchers in two dependent steps: read the stored user preferences, then
 * use their token to ask the voucher repository for vouchers for the private-area screen. Both
 * steps yield an Either of DomainException or a value, and the second runs inside inlineFlatMap on
 * the first.
 */
package com.fenleren.hotels.profile.myvouchers.domain

import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.voucher.data.VouchersScreen
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.domain.VoucherRepository
import org.funktionale.either.Either

class MyVouchersService(
      private val voucherRepository: VoucherRepository,
      private val userPreferencesRepository: UserPreferencesRepository
) {
      /**
       * Suspending, so it must be called from a coroutine; the repository's Either is returned as
       * the lambda result.
       */
      suspend fun getVouchers(): Either<DomainException, List<Voucher>> =
            userPreferencesRepository.getUserPreferences().inlineFlatMap { userPreferences: UserPreferences ->
                  voucherRepository.getUserVouchers(userPreferences.token,
                          VouchersScreen.PRIVATE_AREA,
                          "")
            }
}
