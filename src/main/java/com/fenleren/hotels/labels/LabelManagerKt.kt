@file:JvmName("LabelManagerKt")

package com.fenleren.hotels.labels

import android.annotation.SuppressLint
import android.content.Context

/**
 * Find string resource by key.
 *
 * @param stringName Key of string
 */
fun Context.findStringResource(stringName: String): String {
    @SuppressLint("DiscouragedApi")
    val resourceId = resources.getIdentifier(stringName, "string", packageName)
    return getString(resourceId)
}
