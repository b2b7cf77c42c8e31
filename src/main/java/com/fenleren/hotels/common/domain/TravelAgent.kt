/*
 * Parcelable pairing of a travel agent's agency record and branch record.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelAgent(
    val agency: TravelAgentAgency,
    val branch: TravelAgentBranch
): Parcelable
