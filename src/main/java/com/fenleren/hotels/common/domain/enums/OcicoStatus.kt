/*
 * Three statuses, each carrying a value string identical to its name and Gson name.
 */
package com.fenleren.hotels.common.domain.enums

import com.google.gson.annotations.SerializedName

enum class OcicoStatus(val value: String) {
    @SerializedName(value = "RESERVED") RESERVED("RESERVED"),
    @SerializedName(value = "DUE_IN") DUE_IN("DUE_IN"),
    @SerializedName(value = "CHECKED_IN") CHECKED_IN("CHECKED_IN");
}
