/*
 * Lists the payment transaction types, which Gson maps under their constant names.
 */
package com.fenleren.hotels.onlinePayments.domain

import com.google.gson.annotations.SerializedName

enum class TransactionType {
    @SerializedName("PREPAY")
    PREPAY,

    @SerializedName("GUARANTEE")
    GUARANTEE;

    companion object {
        private val map = values().associateBy(TransactionType::name)

        /**
         * Matches on the exact constant name: "GUARANTEE" gives GUARANTEE, while "guarantee" or
         * any unknown id gives the default, PREPAY.
         */
        fun get(id: String, default: TransactionType = PREPAY): TransactionType =
            map[id] ?: default
    }
}
