/*
 * Gson-mapped experience payload: whether to show the guests alert, and a count read from
 * show_guests_alert_reservations.
 */
package com.fenleren.hotels.qubit.data

import com.google.gson.annotations.SerializedName

data class QuBitPropertyCheckedExperienceData(
    @SerializedName("show_guests_alert")
    val showAlert: Boolean,
    @SerializedName("show_guests_alert_reservations")
    val minimumCount: Int,
)
