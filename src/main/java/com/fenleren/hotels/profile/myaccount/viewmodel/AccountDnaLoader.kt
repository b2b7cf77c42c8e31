/*
 * Loads the account's DNA property list through the view model's service, turning a failed result
 * into null via getOrNull.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.functional.getOrNull

class AccountDnaLoader constructor(
  private val viewModel: MyAccountViewModel
) : suspend () -> List<DnaProperty>? {

  override suspend fun invoke(): List<DnaProperty>? {
    return viewModel.myAccountService.getAccountDna().getOrNull()
  }
}
