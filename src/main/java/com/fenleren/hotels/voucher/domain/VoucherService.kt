/*
 * Gives callers one entry point for voucher validation, adding or removing vouchers on bookings,
 * the user's exchange rate and search preferences. Most methods forward to one repository
 * unchanged; only getExchangeRate combines two sources, the rates for a currency and the stored
 * settings.
 */
package com.fenleren.hotels.voucher.domain

import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.VoucherAdjustedBooking
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.getCurrency
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.settingsPreferences
import org.funktionale.either.Either

class VoucherService(
    private val voucherRepository: VoucherRepository,
    private val exchangeRatesRepository: ExchangeRateRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository
) {

    // queries
    suspend fun isValidVoucher(voucher: String): Either<DomainException, Unit> = voucherRepository.validateVoucher(voucher)

    // commands
    suspend fun applyVoucherToBooking(
        adjustVoucherInfo: AdjustVoucherInfo,
        commit: Boolean
    ): Either<DomainException, VoucherAdjustedBooking> {
        // The booking id is taken out of adjustVoucherInfo and also passed along inside it.
        return voucherRepository.applyVoucherToBooking(adjustVoucherInfo.bookingId, adjustVoucherInfo, commit)
    }

    suspend fun removeVoucherToBooking(
        adjustVoucherInfo: AdjustVoucherInfo,
        commit: Boolean
    ): Either<DomainException, VoucherAdjustedBooking> {
        return voucherRepository.removeVoucherToBooking(adjustVoucherInfo, commit)
    }

    /**
     * Fetches the rates first and reads the settings only if that succeeded; the first Left is
     * returned as it is. The Right is the getCurrency result for the settings' currency code and
     * may be null.
     */
    suspend fun getExchangeRate(currencyCode: String): Either<DomainException, ExchangeRate?> {
        val exchangeRates = exchangeRatesRepository.getExchangeRates(currencyCode)
        return when (exchangeRates) {
            is Either.Left -> Either.Left(exchangeRates.l)
            is Either.Right -> {
                val settingsPreferences = settingsPreferencesRepository.settingsPreferences
                when (settingsPreferences) {
                    is Either.Left -> Either.Left(settingsPreferences.l)
                    is Either.Right -> Either.Right(
                        exchangeRates.r.getCurrency(settingsPreferences.r.currencyCode)
                    )
                }
            }
        }
    }

    /**
     * These two are plain functions, not suspending ones, so the repository call completes on the
     * calling thread.
     */
    fun getSearchPreferences(): Either<DomainException, SearchPreferences> = searchPreferencesRepository.getSearchPreferences()

    fun saveSearchPreferences(searchPreferences: SearchPreferences): Either<DomainException, Unit> = searchPreferencesRepository.saveSearchPreferences(searchPreferences)
}
