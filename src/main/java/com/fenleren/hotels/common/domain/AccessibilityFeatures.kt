/*
 * A code and a name for one accessibility feature.
 */
package com.fenleren.hotels.common.domain

data class AccessibilityFeatures(
    val code: String,
    val name: String
)
