/*
 * Lists rating levels, each bound by Gson to a JSON string.
 */
package com.fenleren.hotels.data.entity

import com.google.gson.annotations.SerializedName

enum class RatingTypeEntity {
    @SerializedName("excellent")
    EXCELLENT,
    /**
     * The hyphenated JSON value maps onto VERYGOOD.
     */
    @SerializedName("very-good")
    VERYGOOD,
    @SerializedName("average")
    AVERAGE,
    @SerializedName("poor")
    POOR,
    @SerializedName("terrible")
    TERRIBLE

}
