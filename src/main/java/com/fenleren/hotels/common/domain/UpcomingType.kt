/*
 * Lists the precisions an upcoming date can have. Each has a Gson JSON name and a type string, and
 * a companion lookup maps a type string to its constant with a fallback.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class UpcomingType(val type: String) : Serializable {
    @SerializedName("only_month")
    ONLY_MONTH("ONLY_MONTH"),

    @SerializedName("only_year")
    ONLY_YEAR("ONLY_YEAR"),

    @SerializedName("specific_date")
    SPECIFIC_DATE("SPECIFIC_DATE"),

    @SerializedName("month_and_year")
    MONTH_AND_YEAR("MONTH_AND_YEAR"),

    @SerializedName("half_month_and_year")
    HALF_MONTH_AND_YEAR("HALF_MONTH_AND_YEAR"),

    @SerializedName("free_text")
    FREE_TEXT("FREE_TEXT");

    companion object {
        private val map: Map<String, UpcomingType> = values().associateBy { it.type }

        /**
         * Keys are the type strings, not the JSON names, so null, "only_month" or any unknown
         * value gives SPECIFIC_DATE.
         */
        fun getByType(type: String?): UpcomingType = map[type] ?: getDefault()

        fun getDefault() = SPECIFIC_DATE
    }
}
