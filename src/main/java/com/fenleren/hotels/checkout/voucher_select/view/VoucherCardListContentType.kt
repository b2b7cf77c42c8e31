/*
 * Adapts a per-item content-type lambda into an index-based lookup by applying it to items[index].
 */
package com.fenleren.hotels.checkout.voucher_select.view

class VoucherCardListContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
