/*
 * A room tip with its text, author name, date text and numeric rating.
 */
package com.fenleren.hotels.common.domain

data class RoomTip(val description: String,
                   val userName: String,
                   val date: String,
                   val rating: Double)
