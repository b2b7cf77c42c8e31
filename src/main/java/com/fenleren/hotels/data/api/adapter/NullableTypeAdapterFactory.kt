/*
 * Makes Gson reject Kotlin objects whose non-nullable properties came out null, since Gson's
 * reflection ignores Kotlin nullability. The factory wraps the next adapter for the type, leaves
 * writing unchanged and checks every member property after each read.
 */
package com.fenleren.hotels.data.api.adapter

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties

internal class NullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        // Only classes carrying kotlin.Metadata, that is Kotlin classes, are checked; returning
        // null lets Gson use its other factories.
        if (type.rawType.declaredAnnotations.none { it.annotationClass.qualifiedName == "kotlin.Metadata" })
            return null
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegateAdapter.write(out, value)

            override fun read(input: JsonReader): T? {
                // A JSON null yields null without any property check.
                val res = delegateAdapter.read(input) ?: return null
                val kClass = type.rawType.kotlin
                for (item in kClass.memberProperties) {
                    // For example, {"name":null} read into a class with val name: String throws
                    // here, and EitherCallAdapter maps the JsonParseException to
                    // CONTENT_JSON_PARSE_ERROR.
                    if (!item.returnType.isMarkedNullable && item.get(res) == null) {
                        val errorMessage =
                            "Value of non-nullable member [${item.name}] cannot be null in class [${kClass.simpleName}]"
                        Log.e("NullableTypeAdapter", errorMessage)
                        throw JsonParseException(errorMessage)
                    }
                }
                return res
            }
        }
    }
}
