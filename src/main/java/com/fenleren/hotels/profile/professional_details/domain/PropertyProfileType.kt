/*
 * Lists the profile roles, serialized by Gson under names identical to each constant.
 */
package com.fenleren.hotels.profile.professional_details.domain

import com.google.gson.annotations.SerializedName

enum class PropertyProfileType {
    @SerializedName("BOOKERS")
    BOOKERS,

    @SerializedName("PLANNERS")
    PLANNERS,

    @SerializedName("CUSTOMERS")
    CUSTOMERS
}
