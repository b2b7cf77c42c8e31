package com.fenleren.hotels.common.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Json to object using gson. if the json is not valid return the object param
 */
inline fun <reified T> Gson.fromJsonSafe(json: String?, defaultValue: T) = try {
    // The anonymous TypeToken subclass keeps the full reified type, so List<Foo> parses into Foo
    // elements, not maps.
    fromJson<T>(json, object: TypeToken<T>() {}.type)
} catch(t: Throwable) {
    defaultValue
}

/**
 * Json to object using gson. if the json is not valid throw the error param
 */
inline fun <reified T> Gson.fromJsonOrThrow(json: String?, error: Throwable) = try {
    fromJson<T>(json, object: TypeToken<T>() {}.type)
} catch(t: Throwable) {
    // The original parse failure is dropped; only error reaches the caller.
    throw error
}

/**
 * Object to json using gson. if it can't be serialized return an empty string
 */
inline fun <reified T> Gson.toJsonSafe(element: T) = try {
    toJson(element, object: TypeToken<T>() {}.type)
} catch(t: Throwable) {
    ""
}
