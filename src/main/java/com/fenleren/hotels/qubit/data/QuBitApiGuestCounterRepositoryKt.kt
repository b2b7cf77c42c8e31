/*
 * Builds a hotel's booking-counter key, for example "H1" becomes "H1-booked".
 */
@file:JvmName("QuBitApiGuestCounterRepositoryKt")

package com.fenleren.hotels.qubit.data

internal fun String.asBooked() =
    "${this}-booked"
