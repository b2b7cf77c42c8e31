/*
 * Maps each sort direction to its lowercase string, "asc" or "desc".
 */
package com.fenleren.hotels.data.request

enum class BookingOrder(val order: String) {
    ASC("asc"),
    DESC("desc")
}
