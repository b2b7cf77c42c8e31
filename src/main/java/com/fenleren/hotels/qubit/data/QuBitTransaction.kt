package com.fenleren.hotels.qubit.data

/**
 * The transaction part of the Qubit package transaction summary event: the booking's id.
 */
internal data class QuBitTransaction(
    val id: String,
)
