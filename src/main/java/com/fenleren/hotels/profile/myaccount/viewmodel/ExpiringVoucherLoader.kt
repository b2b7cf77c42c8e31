/*
 * Fetches the soon-expiring voucher and maps it to a VoucherModel for display.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.view.VoucherModel

class ExpiringVoucherLoader constructor(
  private val viewModel: MyAccountViewModel
) : suspend () -> VoucherModel? {

  override suspend fun invoke(): VoucherModel? {
    // A failed call and a missing voucher both become null, which skips toModel.
    val voucher: Voucher? = viewModel.myAccountService.getExpiringSoonVoucher().getOrNull()
    return voucher?.toModel()
  }
}
