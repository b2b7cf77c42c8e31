/*
 * Loads account offers after awaiting a DNA list produced elsewhere as a Deferred; a failure comes
 * back as null.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.dna.domain.MyAccountOffersWithDna
import com.fenleren.hotels.functional.getOrNull

import kotlinx.coroutines.Deferred

class DnaOffersLoader constructor(
  private val viewModel: MyAccountViewModel,
  private val accountDna: Deferred<List<DnaProperty>?>
) : suspend () -> MyAccountOffersWithDna? {

  override suspend fun invoke(): MyAccountOffersWithDna? {
    // A null DNA list is passed to the service unchanged rather than stopping the call.
    return viewModel.myAccountService.loadMyAccountOffers(accountDna.await()).getOrNull()
  }
}
