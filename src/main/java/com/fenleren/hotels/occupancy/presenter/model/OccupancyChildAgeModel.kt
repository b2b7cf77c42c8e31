/*
 * Holds one child's age, which may be null, and a validity flag that defaults to true and is
 * checked before applying.
 */
package com.fenleren.hotels.occupancy.presenter.model

import java.io.Serializable

data class OccupancyChildAgeModel(
    val childAge: Int?,
    val isValid: Boolean = true
) : Serializable
