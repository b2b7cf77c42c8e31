/*
 * Lists the choices for displaying room payment methods, with ALL as the default.
 */
package com.fenleren.hotels.common.domain

enum class RoomDisplayPaymentMethod {
    ALL, CASH, POINTS_CASH_AND_POINTS;

    companion object {
        val default = ALL
    }
}
