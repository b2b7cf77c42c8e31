/*
 * Lists brands, each with a display title, a short code and a flag for whether it appears on offer
 * filters. Gson reads a constant from JSON by its SerializedName value or by its alternate short
 * code. The companion get instead matches the code property alone.
 */
package com.fenleren.hotels.common.domain.enums

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * showOnOfferFilters defaults to true, and only RADISSON_ROYAL overrides it to false; titles are
 * not unique, since GENERIC and RADISSON both show "Radisson".
 */
enum class BrandType(val title: String, val code: String, val showOnOfferFilters: Boolean = true) : Serializable {

    /**
     * The alternate here repeats the value, so GENERIC matches only "rhg".
     */
    @SerializedName(value = "rhg", alternate = ["rhg"]) GENERIC(title = "Radisson", code = "rhg"),
    @SerializedName(value = "radisson-royal", alternate = ["ry"]) RADISSON_ROYAL(
        title = "Radisson Royal",
        code = "ry",
        showOnOfferFilters = false
    ),
    @SerializedName(value = "radisson-collection", alternate = ["rco"]) RADISSON_COLLECTION(title = "Radisson Collection", code = "rco"),
    @SerializedName(value = "radisson-blu", alternate = ["rdb"]) RADISSON_BLU(title = "Radisson BLU", code = "rdb"),

    @SerializedName(value = "radisson", alternate = ["rad"]) RADISSON(title = "Radisson", code = "rad"),
    @SerializedName(value = "radisson-red", alternate = ["rdr"]) RADISSON_RED(title = "Radisson RED", code = "rdr"),

    @SerializedName(value = "radisson-individuals", alternate = ["ri"]) RADISSON_INDIVIDUALS(title = "Radisson Individuals", code = "ri"),
    @SerializedName(value = "park-plaza", alternate = ["pph"]) PARK_PLAZA(title = "Park Plaza", code = "pph"),
    @SerializedName(value = "park-inn", alternate = ["pii"]) PARK_INN(title = "Park Inn by Radisson", code = "pii"),
    @SerializedName(value = "country-inn-and-suites", alternate = ["cis"]) COUNTRY_INN_AND_SUITES(title = "Country Inn", code = "cis"),
    @SerializedName(value = "prizeotel", alternate = ["prz"]) PRIZEOTEL(title = "Prizeotel", code = "prz"),
    @SerializedName(value = "artotels", alternate = ["art"]) ARTOTELS(title = "Art’otel", code = "art"),
    /**
     * DEFAULT has no SerializedName, so Gson uses its constant name for it.
     */
    DEFAULT(title = "default", code = "default"),
    ;

    companion object {
        /**
         * Scans entries for an exact, case-sensitive code match. Anything else returns DEFAULT
         * rather than null, for example "radisson-blu", which is a Gson value and not a code.
         */
        fun get(code: String): BrandType {
            return entries.find { it.code == code } ?: DEFAULT
        }
    }
}
