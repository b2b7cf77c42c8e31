/*
 * Returns the names of the public member properties of an EventData type, found by Kotlin
 * reflection at runtime.
 */
@file:JvmName("EventDataKt")

package com.fenleren.hotels.common.analytics

import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

inline fun <reified T : EventData> getEventDataKeys() =
    T::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }.map { it.name }
