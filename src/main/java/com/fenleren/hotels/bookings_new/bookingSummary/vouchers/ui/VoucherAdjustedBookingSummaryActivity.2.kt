package com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui

/**
 * Keys shared by the code that puts and reads these extras, so renaming one breaks that link.
 */
const val EXTRA_ADJUSTED_VOUCHER_INFO = "extra_adjusted_voucher_info"
const val EXTRA_IS_DELETE_VOUCHER = "extra_is_delete_voucher"
