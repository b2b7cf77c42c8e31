/*
 * Distance units, each pairing a string value with a string resource id; getLabel resolves that id
 * through a LabelManager, and DEFAULT is KM.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.R
import com.fenleren.hotels.labels.LabelManager

enum class DistanceUnits(val value: String, val label: Int) {
    KM(value = "km", label = R.string.weKms),
    MILES(value = "miles", label = R.string.appHomeMiles);

    fun getLabel(labelManager: LabelManager): String {
        return labelManager.getLabel(label)
    }

    companion object {
        val DEFAULT: DistanceUnits = KM
    }
}
