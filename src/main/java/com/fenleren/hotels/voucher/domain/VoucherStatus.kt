/*
 * Names the four voucher states; each Gson SerializedName equals its constant's name.
 */
package com.fenleren.hotels.voucher.domain

import com.google.gson.annotations.SerializedName

enum class VoucherStatus {
    @SerializedName("AVAILABLE")
    AVAILABLE,

    @SerializedName("ON_HOLD")
    ON_HOLD,

    @SerializedName("USED")
    USED,

    @SerializedName("EXPIRED")
    EXPIRED
}
