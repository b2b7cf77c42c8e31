/*
 * Carries a hotel's name and code as serializable arguments and turns them into search preferences
 * whose destination is that hotel.
 */
package com.fenleren.hotels.searchbar.root

import com.fenleren.hotels.bookings.confirmcancelbooking.domain.CancelPolicies
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.SearchPreferences
import java.io.Serializable

class MyBookingsArgs(private val hotelName: String, private val hotelCode: String) : Serializable {
    /**
     * Only the hotel name and code are copied from the cancel policies; nothing else from them is
     * kept.
     */
    constructor(cancelPolicies: CancelPolicies) : this(cancelPolicies.hotelName, cancelPolicies.hotelCode)

    /**
     * Recomputed on every read from a fresh default SearchPreferences, with its destination set
     * through with(newDestination = ...) to a HOTEL-type destination.
     */
    val searchPreferences
        get() = SearchPreferences()
            .with(
                newDestination = Destination(
                    type = DestinationType.HOTEL,
                    name = hotelName,
                    code = hotelCode
                )
            )
}
