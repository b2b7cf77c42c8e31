/*
 * Holds a hotel's code with its name.
 */
package com.fenleren.hotels.searchbar.root.domain

data class ServiceHotel(
    val code: String,
    val name: String
)
