/*
 * Loads the customer account through the view model's service as a suspend function, and yields
 * null when the result is a failure.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.functional.getOrNull

class CustomerLoader constructor(
  private val viewModel: MyAccountViewModel
) : suspend () -> CustomerAccount? {

  override suspend fun invoke(): CustomerAccount? {
    return viewModel.myAccountService.getCustomerAccount().getOrNull()
  }
}
