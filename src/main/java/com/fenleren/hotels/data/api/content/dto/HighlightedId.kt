/*
 * Maps identifier strings from JSON to enum constants through Gson.
 */
package com.fenleren.hotels.data.api.content.dto

import com.google.gson.annotations.SerializedName

enum class HighlightedId {

    /**
     * Gson matches these strings exactly, including case, and reads any unmatched string as null.
     */
    @SerializedName("yourBenefits")
    BENEFITS,
    @SerializedName("My-reservations")
    MY_RESERVATIONS,
    @SerializedName("off-canvas-loyalty")
    MY_ACCOUNT,
    @SerializedName("membershipAndTiers")
    MEMBERSHIP_AND_TIERS,
    @SerializedName("My-profile")
    MY_PROFILE,
    @SerializedName("My-statements")
    MY_STATEMENTS,
}
