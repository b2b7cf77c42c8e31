/*
 * Display model for an applied promo code: discount text, code and an optional saving.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui.compose

import com.fenleren.hotels.common.domain.VoucherBooking

data class PromocodeSummaryModel(val discount: String, val number: String, val saving: String?) {
   /**
    * A voucher without a description gives an empty discount string, never null.
    */
   public constructor(voucher: VoucherBooking, saving: String?) : this(voucher.description ?: "", voucher.code, saving) {
   }
}
