/*
 * Builds the analytics payload for a booking reservation from one of three sources: a pre-booking,
 * a confirmed booking with a card type name, or the displayed rooms with search preferences and
 * per-room availability. Each secondary constructor fills the two required fields: days in
 * advance, from daysLeft on the check-in date, and the number of nights. Each then sets only the
 * fields its source supplies. All other fields keep their empty-string or null defaults.
 */
package com.fenleren.hotels.common.analytics.booking

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.daysLeft
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import java.util.Locale

class BookingReservationEventData(
    val booking_days_in_advance: Int,
    val booking_room_nights: Int,
    val booking_reservation_id: String = "",
    val booking_payment_type: String = "",
    val booking_payment_card_type: String = "",
    val booking_room_type: String = "",
    val booking_room_type_displayed: String = "",
    val booking_customer_country: String = "",
    val booking_customer_city: String = "",
    val booking_customer_postal: String = "",
    val booking_crowd_reedemed: String = "",
    val booking_points_earned: Int? = null,
    numberOfRoomsLeftList: List<Int?> = emptyList()
) : EventData {

    /**
     * Comes from the constructor-only list, with each null count replaced by "none" before
     * foldToString combines the entries.
     */
    val booking_rooms_remaining = numberOfRoomsLeftList.foldToString { it ?: "none" }

    /**
     * A pre-booking carries no reservation id or payment yet, so only the dates and the room type
     * marker are set.
     */
    constructor(preBooking: PreBooking) : this(
        booking_days_in_advance = daysLeft(preBooking.stayDates.checkInDate),
        booking_room_nights = preBooking.stayDates.numberOfNights,
        booking_room_type = MIGRATED_TO_EMMA
    )

    /**
     * City is "city-countryCode" lowercased, and only when both are present. For example, "Paris"
     * and "FR" give "paris-fr"; otherwise it is empty.
     */
    constructor(booking: Booking, cartTypeName: String) : this(
        booking_days_in_advance = daysLeft(booking.stayDates.checkInDate),
        booking_room_nights = booking.stayDates.numberOfNights,
        booking_reservation_id = booking.bookingId,
        booking_payment_type = booking.guaranteeType.name,
        booking_payment_card_type = cartTypeName,
        booking_room_type = MIGRATED_TO_EMMA,
        booking_customer_country = booking.customer.address?.countryCode ?: "",
        booking_customer_city = booking.customer.address?.takeIf { it.city != null && it.countryCode != null }
            ?.let { "${it.city}-${it.countryCode}".lowercase(Locale.getDefault()) } ?: "",
        booking_customer_postal = booking.customer.address?.postalCode ?: "",
        booking_crowd_reedemed = booking.crowd.toAnalytics(),
        booking_points_earned = booking.totalPointsEarned
    )

    /**
     * Nights are counted from check-in to check-out with daysUntil, and room names are joined with
     * "|", for example "Queen|King".
     */
    constructor(rooms: List<RoomViewModel>, searchPreferences: SearchPreferences, numberOfRoomsLeft: List<Int?>) : this(
        booking_days_in_advance = daysLeft(searchPreferences.checkInDate),
        booking_room_nights = searchPreferences.checkInDate.daysUntil(searchPreferences.checkOutDate),
        booking_room_type_displayed = rooms.joinToString(separator = "|") { it.name },
        numberOfRoomsLeftList = numberOfRoomsLeft
    )
}
