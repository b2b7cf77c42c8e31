/*
 * Parcelable pair of a hotel's booking URL template and date pattern.
 */
package com.fenleren.hotels.external_booking.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalHotelInfo(
    val url: String,
    val dateFormat: String
) : Parcelable
