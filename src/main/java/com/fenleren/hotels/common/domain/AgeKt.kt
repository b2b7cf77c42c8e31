@file:JvmName("AgeKt")

package com.fenleren.hotels.common.domain

/**
 * Returns exactly size entries: the same list, a truncated copy, or a padded copy.
 */
fun List<Age>.coerceIn(size: Int): List<Age> {
    if (size == this.size) return this
    if (size < this.size) return this.subList(0, size).toMutableList()

    // Pad the missing entries with a default age
    val missingEntries = size - this.size
    return this.plus(List(missingEntries) { Age(6) }).toMutableList()
}
