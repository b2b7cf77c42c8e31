/*
 * Guarantee kinds that Gson reads under their camelCase names, with lookup by name.
 */
package com.fenleren.hotels.common.domain.enums

import com.google.gson.annotations.SerializedName

enum class GuaranteeTypeCode {
    /** value: credit card */
    @SerializedName(value = "creditCard") creditCard,

    /** value: cash deposit */
    @SerializedName(value = "cashDeposit") cashDeposit,

    /** value: non guaranteed */
    @SerializedName(value = "nonGuaranteed") nonGuaranteed,

    @SerializedName(value = "radissonRewardsPoints") radissonRewardsPoints,

    @SerializedName(value = "travelAgency") travelAgency,

    @SerializedName(value = "company") company

    ;

    companion object {
        /**
         * Keys are the constant names, which equal the SerializedName values, so JSON strings and
         * lookups agree.
         */
        private val map = entries.associateBy { it.name }

        /**
         * Unknown ids, including ones cased differently, resolve to default, which is creditCard
         * unless passed.
         */
        operator fun get(id: String, default: GuaranteeTypeCode = creditCard): GuaranteeTypeCode {
            return map[id] ?: default
        }
    }
}
