/*
 * Fetches the user's vouchers for the checkout screen, using the token from stored user
 * preferences, and keeps only those that are available and usable online. A failure from either
 * repository is passed on unchanged as a Left, so the voucher request is never made if preferences
 * fail to load.
 */
package com.fenleren.hotels.checkout.voucher_select.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.voucher.data.VouchersScreen
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.domain.VoucherRepository
import org.funktionale.either.Either

class VoucherSelectService(
    private val voucherRepository: VoucherRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {

    suspend fun getAvailableVouchers(): Either<DomainException, List<Voucher>> {
        val preferences = userPreferencesRepository.getUserPreferences()

        return when (preferences) {
            is Either.Left -> Either.Left(preferences.l)
            is Either.Right -> {
                val token = preferences.r.token
                // Preferences must load first because their token is needed for this request.
                val vouchers = voucherRepository.getUserVouchers(token, VouchersScreen.CHECKOUT, "")

                when (vouchers) {
                    is Either.Left -> Either.Left(vouchers.l)
                    is Either.Right -> {
                        val success = vouchers.r
                        // A null applicableOnline counts as false, so such a voucher is dropped
                        // even when isAvailable is true.
                        val applicableVouchers = success.filter { voucher ->
                            voucher.isAvailable && (voucher.applicableOnline ?: false)
                        }
                        Either.Right(applicableVouchers)
                    }
                }
            }
        }
    }
}
