package com.fenleren.hotels.checkout.voucher_select.view

// Default item key for the voucher list: no explicit key for any item.
object VoucherCardListNullKey : (Any?) -> Nothing? {
    /**
     * Returning null makes Compose key each item by its position.
     */
    override fun invoke(item: Any?): Nothing? = null
}
