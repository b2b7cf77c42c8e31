/*
 * Builds a predicate that matches rates whose room id equals either given id.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.common.domain.Rate

fun roomIdMatcher(roomId: String, alternateId: String) = { rate: Rate ->
    rate.roomId == roomId || rate.roomId == alternateId
}
