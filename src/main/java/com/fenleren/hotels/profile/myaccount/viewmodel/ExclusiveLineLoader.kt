/*
 * Fetches the exclusive line data through the view model's service, and returns null rather than
 * an error when the call fails.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.functional.getOrNull

class ExclusiveLineLoader constructor(
  private val viewModel: MyAccountViewModel
) : suspend () -> ExclusiveLine? {

  override suspend fun invoke(): ExclusiveLine? {
    return viewModel.myAccountService.getExclusiveLine().getOrNull()
  }
}
