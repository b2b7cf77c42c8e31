/*
 * Parcelable record of invoice ids, holder, direct flag and email, where every field may be null.
 */
package com.fenleren.hotels.bookings_new.myBookings.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Invoice (
    val ids: List<String>?,
    val holder: String?,
    val direct: Boolean?,
    val email: String?
) : Parcelable
