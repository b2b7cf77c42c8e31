/*
 * Intent extra keys for the calendar screen's type, preferences, reservation ids, booking id and
 * guest.
 */
package com.fenleren.hotels.searchbar.calendar.view

const val EXTRA_CALENDAR_TYPE = "extra_calendar_type"
const val EXTRA_CALENDAR_PREFERENCES = "extra_calendar_preferences"
const val EXTRA_CALENDAR_RESERVATION_IDS = "extra_calendar_reservation_ids"
const val EXTRA_CALENDAR_BOOKING_ID = "extra_calendar_booking_id"
const val EXTRA_CALENDAR_GUEST = "extra_calendar_guest"
