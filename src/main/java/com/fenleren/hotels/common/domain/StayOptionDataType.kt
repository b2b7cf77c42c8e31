/*
 * Enumerates StayOption's dataType values; the names are parcelled, so keep them stable.
 */
package com.fenleren.hotels.common.domain

enum class StayOptionDataType {
    DATE, NUMBER
}
