/*
 * Meal plans, each with a label string resource and an icon drawable. They are serializable and
 * are read by Gson from two-letter codes.
 */
package com.fenleren.hotels.common.domain.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.R
import java.io.Serializable

enum class MealPlan(@StringRes val label: Int, @DrawableRes val icon: Int) : Serializable {

    @SerializedName(value = "BB") BREAKFAST_INCLUDED(
        label = R.string.rdBreakfastIncluded, icon = R.drawable.ic_coffee_and_tea_facilities_14
    ),
    @SerializedName(value = "HB") HALF_BOARD(
        label = R.string.rdHalfBoardRate, icon = R.drawable.half_board
    ),
    @SerializedName(value = "FB") FULL_BOARD(
        label = R.string.rdFullBoard, icon = R.drawable.full_board
    ),
    @SerializedName(value = "AI") ALL_INCLUSIVE(
        label = R.string.rdAllInclusive, icon = R.drawable.all_inclusive
    ),
    @SerializedName(value = "RO") ROOM_ONLY(
        label = R.string.rdRoomOnly, icon = R.drawable.room_only
    )

    ;

    companion object {
        /**
         * Keys are constant names such as BREAKFAST_INCLUDED rather than the Gson codes, so
         * get("BB") misses and returns the default.
         */
        private val map = values().associateBy { it.name }

        /**
         * Any unmatched id yields default, which is BREAKFAST_INCLUDED unless one is passed.
         */
        operator fun get(id: String, default: MealPlan = BREAKFAST_INCLUDED): MealPlan {
            return map[id] ?: default
        }
    }
}
