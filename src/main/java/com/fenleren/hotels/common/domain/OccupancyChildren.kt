/*
 * Parcelable holder for one child's age, used in occupancy data.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OccupancyChildren(val age: Int) : Parcelable
