/*
 * Sorts a TotalAmounts into cash only or cash plus points, depending on its points.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

sealed interface TotalAmountsType {

    data class Cash(val amounts: TotalAmounts) : TotalAmountsType
    data class CashAndPoints(val amounts: TotalAmounts, val points: Int) : TotalAmountsType

    companion object {
        fun getType(totalAmounts: TotalAmounts): TotalAmountsType {
            // Null, zero or negative points give Cash. For example, 500 points give CashAndPoints
            // carrying 500.
            return if (totalAmounts.points != null && totalAmounts.points > 0) {
                CashAndPoints(totalAmounts, totalAmounts.points)
            } else {
                Cash(totalAmounts)
            }
        }
    }
}
