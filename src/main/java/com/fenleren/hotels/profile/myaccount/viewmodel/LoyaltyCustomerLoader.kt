/*
 * Loads the loyalty customer and, when one is returned, sets its initial profile progress through
 * the view model before returning it.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.functional.getOrNull

class LoyaltyCustomerLoader constructor(
  private val viewModel: MyAccountViewModel,
) : suspend () -> LoyaltyCustomer? {

  override suspend fun invoke(): LoyaltyCustomer? {
    val customer = viewModel.myAccountService.loadLoyaltyCustomer().getOrNull()

    // On failure, null is returned unchanged.
    if (customer != null) {
      with(viewModel) { customer.setInitialProfileProgress() }
    }

    return customer
  }
}
