/*
 * Turns a cancellation analytics entity into a flat string map under fixed analytics key names,
 * and exposes a list of key names. fromReservationCancellation writes all nine keys and replaces
 * any null field with an empty string, so every key is present in the result. keys and getKeys
 * return the same list, which holds only the five non-amount keys.
 */
package com.fenleren.hotels.common.analytics.datalayer

class ReservationCancellationAnalyticsDataLayer {
    companion object {
        /**
         * Builds a new HashMap on each call, so callers may change it freely. Values pass through
         * unchanged except that null becomes an empty string.
         */
        fun fromReservationCancellation(reservationCancellationAnalyticsEntity: ReservationCancellationAnalyticsEntity): HashMap<String, String> {
            return hashMapOf<String, String>().apply {
                put(CANCELLATION_ROOM_NIGHTS, reservationCancellationAnalyticsEntity.roomNights.orEmpty())
                put(CANCELLATION_ID, reservationCancellationAnalyticsEntity.id.orEmpty())
                put(CANCELLATION_PROMO_CODE, reservationCancellationAnalyticsEntity.promoCode.orEmpty())
                put(CANCELLATION_RATE_CODE, reservationCancellationAnalyticsEntity.rateCode.orEmpty())
                put(CANCELLATION_ORIGINAL_SOURCE_BOOKING, reservationCancellationAnalyticsEntity.originalSourceBooking.orEmpty())
                put(CANCELLATION_TOTAL_AMOUNT_EUR, reservationCancellationAnalyticsEntity.totalAmountEur.orEmpty())
                put(CANCELLATION_TOTAL_AMOUNT_USD, reservationCancellationAnalyticsEntity.totalAmountUsd.orEmpty())
                // The per-night-and-room amounts go under the room rate keys, not the total amount
                // keys.
                put(CANCELLATION_ROOM_RATE_EUR, reservationCancellationAnalyticsEntity.totalAmountPerNightAndRoomEur.orEmpty())
                put(CANCELLATION_ROOM_RATE_USD, reservationCancellationAnalyticsEntity.totalAmountPerNightAndRoomUsd.orEmpty())
            }
        }

        /**
         * JvmName exposes this getter to Java as keyList, since its default JVM name would clash
         * with the explicit getKeys method below.
         */
        @get:JvmName("keyList")
        val keys: List<String>
            get() = getKeys()

        /**
         * Returns the five identifying keys in this order. The four EUR and USD amount keys that
         * fromReservationCancellation writes are not included.
         */
        fun getKeys(): List<String> {
            return listOf(
                CANCELLATION_ROOM_NIGHTS,
                CANCELLATION_ID,
                CANCELLATION_PROMO_CODE,
                CANCELLATION_RATE_CODE,
                CANCELLATION_ORIGINAL_SOURCE_BOOKING
            )
        }
    }
}

private const val CANCELLATION_ROOM_NIGHTS = "cancellation_room_nights"

private const val CANCELLATION_ID = "cancellation_id"

private const val CANCELLATION_PROMO_CODE = "cancellation_promo_code"

private const val CANCELLATION_RATE_CODE = "cancellation_rate_code"

private const val CANCELLATION_ORIGINAL_SOURCE_BOOKING = "cancellation_original_source_booking"

private const val CANCELLATION_TOTAL_AMOUNT_EUR = "cancellation_total_amount_eur"

private const val CANCELLATION_TOTAL_AMOUNT_USD = "cancellation_total_amount_usd"

private const val CANCELLATION_ROOM_RATE_EUR = "cancellation_room_rate_eur"

private const val CANCELLATION_ROOM_RATE_USD = "cancellation_room_rate_usd"
