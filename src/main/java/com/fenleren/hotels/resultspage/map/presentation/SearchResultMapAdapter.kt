/*
 * Maps hotel codes to list positions and marks the selected hotel.
 */
package com.fenleren.hotels.resultspage.map.presentation

interface SearchResultMapAdapter {
    fun getPosition(hotelCode: String): Int

    fun updateItemSelected(codeSelected: String)
}
