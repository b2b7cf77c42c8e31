/*
 * Parcelable limits on how many adults and children fit.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Occupancy(
    val maxAdults: Int,
    val maxChildren: Int
) : Parcelable
