/*
 * Maps stay-option type codes to enum constants, most carrying a string resource for their submenu
 * label. Gson reads the same codes through the SerializedName annotations, while get resolves a
 * code by hand.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.R

enum class StayOptionType(val type: String, val label: Int? = null) {
    @SerializedName("FB")
    FOOD_AND_BREAKFAST("FB", R.string.upsellSubmenuFB),

    @SerializedName("room")
    ROOM("room", R.string.upsellSubmenuRooms),

    @SerializedName("extra")
    EXTRA("extra", R.string.upsellSubmenuBookingExtras),

    @SerializedName("experience")
    EXPERIENCE("experience", R.string.upsellSubmenuExperiences),

    @SerializedName("mealPlan")
    MEAL_PLAN("mealPlan", R.string.upsellSubmenuMealPlan),

    @SerializedName("greenHkp")
    GREEN_HOUSEKEEPING("greenHkp"),

    UNKNOWN("");

    companion object {
        const val GREEN_HOUSEKEEPING_REQUEST = "greenHkp"

        private val map = values().associateBy(StayOptionType::type)
        /**
         * Looks the code up exactly and case-sensitively among every constant's type; an unmatched
         * code returns default, which is UNKNOWN unless one is supplied.
         */
        fun get(type: String, default: StayOptionType = UNKNOWN): StayOptionType =
            map[type] ?: default
    }
}
