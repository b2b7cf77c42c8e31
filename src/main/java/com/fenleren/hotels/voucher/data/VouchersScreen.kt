/*
 * Voucher-listing screens, each code being the loyalty API path.
 */
package com.fenleren.hotels.voucher.data

enum class VouchersScreen(val code: String) {
    CHECKOUT("checkout"),
    PRIVATE_AREA("privateArea")
}
