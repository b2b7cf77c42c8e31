/*
 * Enumerates rate categories, each bound by Gson to a lowercase JSON string.
 */
package com.fenleren.hotels.data.entity

import com.google.gson.annotations.SerializedName

enum class CategoryEntity {
    @SerializedName("standard")
    STANDARD,
    @SerializedName("loyalty")
    LOYALTY,
    @SerializedName("package")
    PACKAGE
}
