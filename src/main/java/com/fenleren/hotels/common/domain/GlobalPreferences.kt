/*
 * Immutable app-wide settings; every field has a default, so callers may omit any.
 */
package com.fenleren.hotels.common.domain

data class GlobalPreferences(
    val isAppOnline: Boolean = true,
    val currentVersion: String = "",
    val backgroundHomeImage: String = ""
)
