/*
 * Clears the voucher by sending an empty string to onVoucherChange.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

internal class SelectRateVoucherClear(private val onVoucherChange: (String) -> Unit) :
    () -> Unit {

    override fun invoke() {
        onVoucherChange("")
    }
}
