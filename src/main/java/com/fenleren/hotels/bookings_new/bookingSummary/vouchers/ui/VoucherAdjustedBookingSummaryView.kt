/*
 * Declares what a voucher-adjusted booking summary screen must be able to show: voucher info,
 * cancellation and rate details, price summary, a delete confirmation and service error alerts.
 * Callers push data into the implementation, which also inherits loading and alert behaviour from
 * LoadingView and AlertView.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui

import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.VoucherAdjustedBooking
import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.PriceSummary
import com.fenleren.hotels.common.domain.VoucherBooking
import com.fenleren.hotels.domain.exception.DomainException

interface VoucherAdjustedBookingSummaryView : LoadingView, AlertView {
    /**
     * saving is nullable, so the voucher must still render when no saving amount is given.
     */
    fun displayVoucherInfo(voucher: VoucherBooking, saving: String?)
    fun setupApplyButton()
    fun setCancellationAndRateDetails(summary: VoucherAdjustedBooking)
    /**
     * totalWithTax arrives already formatted as a String and may be null.
     */
    fun setConditionsPrice(totalWithTax: String?)
    /**
     * exchangeRate is nullable, so implementations must render without it.
     */
    fun displayPriceSummary(
        priceSummary: PriceSummary,
        bookingNotes: List<String>,
        promotionCode: String?,
        taxIncludedRegion: Boolean,
        freeCancellationUpTo: String?,
        exchangeRate: ExchangeRate?,
        voucherName: String?
    )
    fun showConfirmationDeleteDialog()
    /**
     * onAccept is handed to the implementation so the caller's follow-up runs once the user
     * accepts the error alert.
     */
    fun showServiceAlertAcceptError(
        exception: DomainException,
        onAccept: () -> Unit
    )
}
