package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Either a known point count or Estimated, which holds no number; Parcelable, so it can be passed
 * in a Bundle.
 */
sealed class CrowdBenefitsPoints : Parcelable {
    @Parcelize
    data class RealPoints(val points: Int) : CrowdBenefitsPoints()

    @Parcelize
    data object Estimated : CrowdBenefitsPoints()
}
