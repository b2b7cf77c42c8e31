/*
 * Lists a room's upselling stay option types: each type once, sorted, with GREEN_HOUSEKEEPING and
 * UNKNOWN removed.
 */
@file:JvmName("UpsellingScreenStateKt")

package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.StayOptionType

fun CheckoutRoomModel.getStayOptionTypes(): List<StayOptionType> =
    room.stayOptions
        .map { it.type }
        .distinct()
        .sorted()
        .filterUpsellingCategories()

/**
 * Keeps input order and duplicates; only the two excluded types are dropped.
 */
fun List<StayOptionType>.filterUpsellingCategories(): List<StayOptionType> =
    filter{
        it !in listOf(
            StayOptionType.GREEN_HOUSEKEEPING,
            StayOptionType.UNKNOWN
        )
    }
