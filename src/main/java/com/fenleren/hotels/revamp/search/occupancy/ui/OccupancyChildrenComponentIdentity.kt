/*
 * Function object whose invoke returns its String argument unchanged, one shared instance.
 */
package com.fenleren.hotels.revamp.search.occupancy.ui

private object OccupancyChildrenComponentIdentity : (String) -> String {
    override fun invoke(key: String): String = key
}
