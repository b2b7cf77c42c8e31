/*
 * Sealed set of events the voucher list UI emits: the three data objects carry no data, and the
 * two classes carry the VoucherModel acted on.
 */
package com.fenleren.hotels.profile.myvouchers.view

import com.fenleren.hotels.voucher.view.VoucherModel

sealed class MyVouchersEventUI {
    data object LoadMoreVouchers : MyVouchersEventUI()
    data object DismissErrorDialog : MyVouchersEventUI()
    data object OpenDiscoverySearch : MyVouchersEventUI()
    class VoucherShowTermsAndConditions(val voucher: VoucherModel) : MyVouchersEventUI()
    class OnBooKVoid(val voucher: VoucherModel) : MyVouchersEventUI()
}
