/*
 * Pairs a check's error flag with the handler for that error.
 */
package com.fenleren.hotels.searchbar.calendar.presenter

data class Validation(
    val isError: Boolean,
    val onError: () -> Unit
)
