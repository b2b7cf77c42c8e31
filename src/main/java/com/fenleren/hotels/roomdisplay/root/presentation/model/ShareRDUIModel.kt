/*
 * Holds a hotel name paired with a deep link string, as an immutable data-class value.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.model

data class ShareRDUIModel(val hotelName: String, val deeplinkRD: String)
