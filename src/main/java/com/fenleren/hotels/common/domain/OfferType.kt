/*
 * Enumerates the offer kinds and gives each one the wire string that Gson reads and writes. It
 * also resolves a code string to a constant.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import java.io.Serializable

enum class OfferType(val value: String) : Serializable {
    @SerializedName("single")
    SINGLE("single"),
    @SerializedName("multi")
    MULTI("multi"),
    @SerializedName("registration")
    REGISTRATION("registration"),
    @SerializedName("experience")
    EXPERIENCE("experience"),
    @SerializedName("appOnly")
    APPONLY("appOnly");

    companion object {
        /**
         * Compares against the constant's name, not its value, ignoring case, so "appOnly" finds
         * APPONLY. An unknown code throws InternalException with OFFER_TYPE_NOT_FOUND.
         */
        fun fromCode(code: String) = entries.find { it.name.equals(code, ignoreCase = true) }
            ?: throw InternalException(problem = InternalProblem.OFFER_TYPE_NOT_FOUND)
    }
}
