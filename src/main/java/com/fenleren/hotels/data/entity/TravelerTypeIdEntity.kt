/*
 * Lists traveler types, each read by Gson from a lowercase JSON string.
 */
package com.fenleren.hotels.data.entity

import com.google.gson.annotations.SerializedName

enum class TravelerTypeIdEntity {
    @SerializedName("business")
    BUSINESS,
    @SerializedName("couples")
    COUPLES,
    @SerializedName("solo")
    SOLO,
    @SerializedName("family")
    FAMILY,
    @SerializedName("friends")
    FRIENDS;
}
