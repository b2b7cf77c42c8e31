/*
 * Formats a distance to two decimals and passes it, the unit's label and an optional name to
 * getLabel. The overloads that take an Int look up that label id first and use the result as the
 * name.
 */
package com.fenleren.hotels.common.extensions

import com.fenleren.hotels.common.domain.Distance
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.labels.LabelManager

fun LabelManager.getDistanceLabel(
    @LabelRes label: Int,
    distance: Distance,
    distanceUnit: DistanceUnits,
    name: String? = null
) = getLabel(
    label,
    String.format(
        "%.2f",
        when(distanceUnit) {
            // The unit decides which field is shown, so a km value of 3.456 prints as "3.46".
            // String.format uses the default locale, which can print a comma as the decimal
            // separator.
            DistanceUnits.KM -> distance.km
            DistanceUnits.MILES -> distance.miles
        }
    ),
    distanceUnit.getLabel(this),
    name
)

fun LabelManager.getDistanceLabel(
    @LabelRes label: Int,
    distance: Distance,
    distanceUnit: DistanceUnits,
    @LabelRes destiny: Int
) = getDistanceLabel(label, distance, distanceUnit, getLabel(destiny))

/**
 * The Double is printed as given, with no conversion to the chosen unit.
 */
fun LabelManager.getDistanceLabel(
    @LabelRes label: Int,
    distance: Double,
    distanceUnit: DistanceUnits,
    name: String? = null
) = getLabel(
    label,
    String.format(
        "%.2f",
        distance
    ),
    distanceUnit.getLabel(this),
    name
)

fun LabelManager.getDistanceLabel(
    @LabelRes label: Int,
    distance: Double,
    distanceUnit: DistanceUnits,
    @LabelRes destiny: Int
) = getDistanceLabel(label, distance, distanceUnit, getLabel(destiny))
