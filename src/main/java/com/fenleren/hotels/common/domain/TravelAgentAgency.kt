/*
 * Parcelable holder for an agency name, used as TravelAgent's agency.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelAgentAgency(
    val name: String
): Parcelable
