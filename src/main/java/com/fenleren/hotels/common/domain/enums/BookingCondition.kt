/*
 * Plain three-constant enumeration carrying no data or Gson name mapping.
 */
package com.fenleren.hotels.common.domain.enums

enum class BookingCondition {
    CANCELLED, PAST, ONGOING,
}
