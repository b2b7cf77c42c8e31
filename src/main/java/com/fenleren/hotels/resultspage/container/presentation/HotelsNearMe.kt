/*
 * Closed hierarchy whose variants each carry a size, so a when over them can be exhaustive.
 */
package com.fenleren.hotels.resultspage.container.presentation

sealed class HotelsNearMe(val size: Int)
