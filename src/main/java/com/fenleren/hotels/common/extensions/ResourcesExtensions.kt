/*
 * Looks up a resource's entry name, giving an empty string when the id is not found.
 */
package com.fenleren.hotels.common.extensions

import android.content.res.Resources
import androidx.annotation.AnyRes

fun Resources.getResourceEntryNameOrEmpty(@AnyRes id: Int): String = try {
    getResourceEntryName(id)
} catch (e: Resources.NotFoundException) {
    e.printStackTrace()
    ""
}
