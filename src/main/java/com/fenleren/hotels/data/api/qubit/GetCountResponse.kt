/*
 * Holds the reply of the count read, whose data arrives as a string.
 */
package com.fenleren.hotels.data.api.qubit

data class GetCountResponse (val data : String)
