/*
 * Describes one room's guests as a mutable adult count and a mutable list of children, with flags
 * for whether people can be added or removed.
 */
package com.fenleren.hotels.occupancy.presenter.model

import java.io.Serializable

data class OccupancyRoomsModel(
    var adults: Int,
    var children: MutableList<OccupancyChildAgeModel>
) : Serializable {
    /**
     * Adults plus children must stay below MAX_PEOPLE: 5 adults and 3 children make 8, which is
     * not below 8, so nobody more may be added.
     */
    val shouldAddPeople: Boolean
        get() = children.size + adults < MAX_PEOPLE

    val shouldRemoveChildren: Boolean
        get() = children.size > MIN_CHILDREN

    val shouldRemoveAdult: Boolean
        get() = adults > MIN_ADULTS
}
