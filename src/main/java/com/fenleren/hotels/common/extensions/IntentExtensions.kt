/*
 * Reads URI query parameters into maps and moves typed values through intents and bundles. The
 * Parcelable getters use the class-typed lookup on API 33 (TIRAMISU) and newer, and the deprecated
 * untyped call below that. Enums are stored as their ordinal under the enum class name, so
 * enumExtra reads back a value written by putExtra for the same enum type.
 */
package com.fenleren.hotels.common.extensions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Keeps only the first value for each name, so "?a=1&a=2" maps a to "1"; queryListMap keeps both
 * values.
 */
val Uri.queryMap: Map<String, String?>
    get() = queryParameterNames.associateWith { getQueryParameter(it) }

val Uri.queryListMap: Map<String, List<String>>
    get() = queryParameterNames.associateWith { getQueryParameters(it).filterNotNull() }

@JvmName("queryMapOf")
fun Uri.getQueryMap(): Map<String, String?> = queryMap

@JvmName("queryListMapOf")
fun Uri.getQueryListMap(): Map<String, List<String>> = queryListMap


inline fun <reified T: Parcelable> Intent.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableExtra(key)
}

inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key)
}

inline fun <reified T: Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
}

// The enum is stored by ordinal under the enum class name
inline fun <reified T: Enum<T>> Intent.putExtra(victim: T): Intent = putExtra(T::class.java.name, victim.ordinal)

/**
 * -1 marks a missing extra and gives null; otherwise the stored ordinal indexes the enum
 * constants, so ordinal 2 returns the third constant.
 */
inline fun <reified T: Enum<T>> Intent.enumExtra(): T? = getIntExtra(T::class.java.name, -1)
    .takeIf { it != -1 }?.let { T::class.java.enumConstants?.get(it) }
