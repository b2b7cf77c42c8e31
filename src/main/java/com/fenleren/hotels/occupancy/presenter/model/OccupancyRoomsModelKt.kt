/*
 * Sets the per-room limits used by OccupancyRoomsModel: at least one adult, no minimum of
 * children, and under eight people before more can be added.
 */
package com.fenleren.hotels.occupancy.presenter.model

const val MIN_ADULTS = 1
const val MIN_CHILDREN = 0
const val MAX_PEOPLE = 8
