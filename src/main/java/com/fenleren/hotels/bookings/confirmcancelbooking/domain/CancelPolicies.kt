/*
 * Parcelable snapshot of a booking's cancellation terms, so it can be written to a Parcel or
 * Bundle; the secondary constructor flattens a BookingDetail and a Hotel into it.
 */
package com.fenleren.hotels.bookings.confirmcancelbooking.domain

import android.os.Parcelable
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.CancelPoliciesV2
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.data.entity.RateType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelPolicies(val bookingId: String,
                          val hotelName: String,
                          val hotelCode: String,
                          val type: RateType?,
                          val guaranteePolicies: List<String>,
                          val policiesV2: List<CancelPoliciesV2>?) : Parcelable {
  /**
   * hotelCode prefers alternateCode and falls back to code when it is null; policiesV2 is null
   * whenever cancellationPoliciesExtended is null.
   */
  constructor(bookings: BookingDetail, hotel: Hotel
  ) : this(bookings.bookingId,
      hotel.name,
      hotel.alternateCode ?: hotel.code,
      bookings.stay.rate.type,
      bookings.stay.rate.conditions.guaranteePolicies,
      bookings.stay.rate.conditions.cancellationPoliciesExtended?.policiesV2)

  /**
   * A null type returns false.
   */
  fun isPrepayRate(): Boolean {
    return type == RateType.PREPAY
  }
}
