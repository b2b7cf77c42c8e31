/*
 * Three status values that Gson maps from JSON strings spelled the same.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class CustomerStatus {
    @SerializedName("RESTRICTED")
    RESTRICTED,

    @SerializedName("OPEN")
    OPEN,

    @SerializedName("CLOSED")
    CLOSED
}
