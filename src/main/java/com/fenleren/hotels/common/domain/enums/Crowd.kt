/*
 * Maps benefit codes to constants and checks whether a benefit's points make it usable.
 */
package com.fenleren.hotels.common.domain.enums

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.common.domain.CrowdBenefitsPoints

enum class Crowd(val value: String) {
    @SerializedName(value = "CR_POINTS") TRIPLE_POINTS("CR_POINTS"),
    @SerializedName(value = "CR_DISC") DISCOUNT("CR_DISC"),
    ;

    fun isValid(points: CrowdBenefitsPoints?): Boolean {
        return when (this) {
            // TRIPLE_POINTS requires real points above zero or an estimate, so a null value or
            // RealPoints of 0 fails.
            TRIPLE_POINTS -> (points is CrowdBenefitsPoints.RealPoints && points.points > 0) || points is CrowdBenefitsPoints.Estimated
            DISCOUNT -> true
        }
    }

    companion object {
        private val map = entries.associateBy { it.value }

        /**
         * Unknown ids fall back to default, which is TRIPLE_POINTS unless another is given, so
         * lookup never yields null.
         */
        operator fun get(id: String, default: Crowd = TRIPLE_POINTS): Crowd {
            return map[id] ?: default
        }
    }
}
