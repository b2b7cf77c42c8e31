/*
 * Payment vendor kinds, serialized by Gson under their own constant names and looked up by name.
 */
package com.fenleren.hotels.onlinePayments.domain

import com.google.gson.annotations.SerializedName

enum class VendorType {
    @SerializedName("WEB2PAY")
    WEB2PAY,
    @SerializedName("CPD")
    CPD;

    companion object {
        private val map = VendorType.values().associateBy(VendorType::name)
        /**
         * The lookup is case-sensitive, so "cpd" or any unknown id falls back to the default,
         * WEB2PAY unless given.
         */
        operator fun get(id: String, default: VendorType = WEB2PAY) = map[id] ?: default
    }
}
