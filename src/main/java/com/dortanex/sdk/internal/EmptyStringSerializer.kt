/*
 * Makes Gson write null or empty strings as JSON null, so an empty value and an absent one
 * serialize the same way.
 */
package com.dortanex.sdk.internal

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class EmptyStringSerializer : JsonSerializer<String> {
    /**
     * For example, "" gives null and "a" gives the primitive "a".
     */
    override fun serialize(
        src: String?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        if (src.isNullOrEmpty()) JsonNull.INSTANCE
        else JsonPrimitive(src)

}
