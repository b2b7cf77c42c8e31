/*
 * Lists the quick occupancy choices: two one-room presets, and MORE, whose null occupancy makes
 * the activity request per-room editing instead.
 */
package com.fenleren.hotels.occupancy.presenter.model

enum class OccupancyTypeModel(
    val occupancy: OccupancyModel?
) {
    ONE_ADULTS(OccupancyModel(1, 1, 0)),
    TWO_ADULTS(OccupancyModel(1, 2, 0)),
    MORE(null),
}
