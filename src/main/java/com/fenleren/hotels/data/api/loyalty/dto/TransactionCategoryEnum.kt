/*
 * Lists the transaction categories Gson can map from JSON, where each @SerializedName string is
 * identical to its constant name.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.google.gson.annotations.SerializedName

enum class TransactionCategoryEnum {
    @SerializedName("MEETING_AND_EVENTS")
    MEETING_AND_EVENTS,

    @SerializedName("STAY_POINTS")
    STAY_POINTS,

    @SerializedName("TRANSFER")
    TRANSFER,

    @SerializedName("PARTNER")
    PARTNER,

    @SerializedName("DONATION")
    DONATION,

    @SerializedName("OTHER")
    OTHER
}
