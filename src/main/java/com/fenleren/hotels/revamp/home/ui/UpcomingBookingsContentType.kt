/*
 * Reports a null content type for any booking item. Its Void? return type allows no other value.
 */
package com.fenleren.hotels.revamp.home.ui

private object UpcomingBookingsContentType : (Any?) -> Void? {
    override fun invoke(item: Any?) = null
}
