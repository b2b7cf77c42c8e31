/*
 * Holds the navigation actions from the voucher picker; the private constructor leaves only the
 * companion factory usable.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenleren.hotels.R

class VoucherSelectFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, only the action id.
     */
    public fun navigateToVoucherValidate(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_voucher_validate)
  }
}
