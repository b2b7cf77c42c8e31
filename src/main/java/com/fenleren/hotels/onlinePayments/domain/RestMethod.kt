/*
 * Lists the HTTP methods a gateway can use; POST is the only one.
 */
package com.fenleren.hotels.onlinePayments.domain

import com.google.gson.annotations.SerializedName

enum class RestMethod {
    @SerializedName("POST")
    POST;

    companion object {
        private val map = values().associateBy(RestMethod::name)

        /**
         * Matches on the exact, case-sensitive constant name, so an unknown id such as "GET"
         * returns the default, POST.
         */
        fun get(id: String, default: RestMethod = POST): RestMethod =
            map[id] ?: default
    }
}
