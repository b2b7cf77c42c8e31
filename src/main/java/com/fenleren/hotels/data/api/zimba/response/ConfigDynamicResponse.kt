/*
 * Holds a total count and a keys object, both nullable and null by default, bound by Gson to the
 * "total" and "keys" fields.
 */
package com.fenleren.hotels.data.api.zimba.response

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.data.api.zimba.dto.KeysConfigDynamicDTO

data class ConfigDynamicResponse(
    @SerializedName(value = "total")
    var total: Int? = null,
    @SerializedName(value = "keys")
    var keys: KeysConfigDynamicDTO? = null
)
