/*
 * Binds one price to a callback, so each invocation forwards that same fixed price.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.StayOptionsPrice

private class UpsellingItemPriceRowClick(
    private val onClickStayOption: (StayOptionsPrice) -> Unit,
    private val stayOptionPrice: StayOptionsPrice
) : () -> Unit {
    override fun invoke() = onClickStayOption(stayOptionPrice)
}
