/*
 * Gson maps the JSON strings EARN and REDEEM onto these constants.
 */
package com.fenleren.hotels.data.api.loyalty.dto

import com.google.gson.annotations.SerializedName

enum class TransactionTypeEnum {
    @SerializedName("EARN")
    EARN,

    @SerializedName("REDEEM")
    REDEEM
}
