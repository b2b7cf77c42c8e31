/*
 * Enumerates point-of-interest categories; Gson maps each constant to and from the lowercase,
 * hyphenated string in its SerializedName, not the constant's own name.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName

enum class PoiTypeEnum {
    @SerializedName("airport")
    AIRPORT,

    @SerializedName("beach")
    BEACH,

    @SerializedName("culture")
    CULTURE,

    @SerializedName("family")
    FAMILY,

    @SerializedName("landmark")
    LANDMARK,

    @SerializedName("nightlife")
    NIGHTLIFE,

    @SerializedName("business")
    BUSINESS,

    @SerializedName("food-drinks")
    FOOD_DRINKS,

    @SerializedName("other")
    OTHER,

    @SerializedName("shopping")
    SHOPPING,

    @SerializedName("nature")
    NATURE,

    /**
     * Constant names drop the hyphen while the serialized value keeps it, so JSON must use the
     * annotation's spelling.
     */
    @SerializedName("tourist-attraction")
    TOURISTATTRACTION,

    @SerializedName("convention-center")
    CONVENTIONCENTER,

    @SerializedName("business-park")
    BUSINESSPARK,

    @SerializedName("transit")
    TRANSIT,

    @SerializedName("hospital")
    HOSPITAL,

    @SerializedName("urban")
    URBAN,

    /**
     * Serialized as "university-campus" even though the constant is only UNIVERSITY.
     */
    @SerializedName("university-campus")
    UNIVERSITY,

    @SerializedName("shopping-district")
    SHOPPINGDISTRICT,

    @SerializedName("city-center")
    CITYCENTER
}
