/*
 * Pairs the package built from a booking with a transaction keyed by that booking's id. The
 * secondary constructor derives both parts from a single booking.
 */
package com.fenleren.hotels.qubit.data

import com.fenleren.hotels.common.domain.Booking

internal data class PackageTransactionSummary(
    val `package`: QuBitPackage,
    val transaction: QuBitTransaction
) {
    constructor(booking: Booking) : this(
        `package` = QuBitPackage(booking),
        transaction = QuBitTransaction(booking.bookingId)
    )
}
