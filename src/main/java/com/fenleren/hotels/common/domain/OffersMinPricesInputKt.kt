/*
 * getStartDate moves a reservation start that lies in the past to today, then formats it with
 * formatIsoDate.
 */
@file:JvmName("OffersMinPricesInputKt")

package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.formatIsoDate
import org.threeten.bp.LocalDate

const val FUTURE_DAYS = 62

internal fun getStartDate(offer: FullOffer): String {
   val localDate = when {
      offer.reservationStartDate.isBefore(LocalDate.now()) -> LocalDate.now()
      else -> offer.reservationStartDate
   }
   return formatIsoDate(localDate)
}

/**
 * Keys on a single hotel with the promotion code first, unlike key, which covers the whole list.
 */
fun OffersMinPricesInput.cacheKey(hotelCode: String) = "${this.promotionCode}_$hotelCode"
