/*
 * Two MitType values that Gson reads and writes under their constant names.
 */
package com.fenleren.hotels.onlinePayments.domain

import com.google.gson.annotations.SerializedName

enum class MitType {
    @SerializedName("MANDATORY")
    MANDATORY,

    @SerializedName("OPTIONAL")
    OPTIONAL
}
