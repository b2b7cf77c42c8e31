/*
 * Holds benefits footer content; every field is nullable, and Parcelize lets it travel in Android
 * bundles.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.domain

import android.os.Parcelable
import com.fenleren.hotels.common.domain.ExternalImage
import kotlinx.parcelize.Parcelize

@Parcelize
data class BenefitsFooter(
    val title: String?,
    val description: String?,
    val image: ExternalImage?,
    val backgroundColor: String?
) : Parcelable
