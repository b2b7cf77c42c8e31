/*
 * Lists the payment filters, each with a label and a lookup code, and resolves a code back to its
 * filter.
 */
package com.fenleren.hotels.common.domain

enum class PaymentTypeFilter(val label: String, val code: String) {
    CASH("srOnlyCash", "cash"),
    POINTS_CASH_AND_POINTS("rdOnlyPointsAndCashPoints", "points");

    val isCashAndPoints get() = this == POINTS_CASH_AND_POINTS
    val isCash get() = this == CASH

    companion object {
        private val map = entries.associateBy { it.code }
        val default = CASH
        /**
         * A null or unknown code, such as "card", returns defaultValue, which is CASH unless the
         * caller passes another.
         */
        operator fun get(code: String?, defaultValue: PaymentTypeFilter = this.default): PaymentTypeFilter = map[code] ?: defaultValue
    }
}
