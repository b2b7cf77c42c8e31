/*
 * Parcelable holder for a branch name and its IATA code string.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelAgentBranch(
    val name: String,
    val iata: String
): Parcelable
