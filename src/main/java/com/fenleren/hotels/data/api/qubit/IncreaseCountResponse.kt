/*
 * Holds the status string returned after a count increase.
 */
package com.fenleren.hotels.data.api.qubit

data class IncreaseCountResponse(val status : String)
