/*
 * Fetches tier benefits for a customer account that another coroutine supplies as a Deferred, and
 * returns null on failure.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myaccount.domain.model.CustomerTierBenefits

import kotlinx.coroutines.Deferred

class BenefitsLoader constructor(
  private val viewModel: MyAccountViewModel,
  private val customer: Deferred<CustomerAccount?>
) : suspend () -> CustomerTierBenefits? {

  override suspend fun invoke(): CustomerTierBenefits? {
    // Waits for the account; a null account skips the service call and yields null.
    val account = customer.await() ?: return null

    return viewModel.myAccountService.getCustomerBenefits(account)
      .getOrNull()
  }
}
