/*
 * Lists the reasons for travel, each with a text, a sort order, an icon and a label resource; Gson
 * maps JSON strings onto entries by their SerializedName values.
 */
package com.fenleren.hotels.profile.travel_information.domain

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.R

enum class ReasonForTravel(val text: String, val order: Int) {

    @SerializedName("BUSINESS")
    BUSINESS("BUSINESS", 0),

    @SerializedName("LEISURE")
    LEISURE("LEISURE", 1),

    @SerializedName("BLEISURE")
    BLEISURE("BLEISURE", 2),

    @SerializedName("")
    NONE("", 3);

    override fun toString(): String = text

    fun getImageFromReason(): Int {
        return when (this) {
            // NONE reuses the business icon.
            BUSINESS, NONE -> R.drawable.ic_business
            LEISURE -> R.drawable.ic_leisure
            BLEISURE -> R.drawable.ic_bleisure
        }
    }

    companion object {
        /**
         * Matches only on the exact text, so fromTitle("LEISURE") gives LEISURE while
         * fromTitle("leisure") gives null.
         */
        fun fromTitle(title: String): ReasonForTravel? {
            return valuesMap[title]
        }

        private val valuesMap = entries.associateBy(ReasonForTravel::text)
    }

    fun getLabelId(): Int {
        return when (this) {
            BUSINESS -> R.string.ppTravelBusiness
            LEISURE -> R.string.ppTravelLeisure
            BLEISURE -> R.string.ppTravelBleisure
            else -> R.string.chMiss
        }
    }
}
