/*
 * Loads the user's consent preferences through the view model's service, and gives null instead of
 * an error when the call fails.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.functional.getOrNull

class ConsentLoader constructor(
  private val viewModel: MyAccountViewModel
) : suspend () -> ConsentPreferences? {

  override suspend fun invoke(): ConsentPreferences? {
    return viewModel.myAccountService.getConsentPreferences().getOrNull()
  }
}
