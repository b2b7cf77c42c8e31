/*
 * Builds the input for a minimum-price lookup across one or more hotels, from either a FullOffer
 * or discovery destination filters. The single-hotel factory wraps its code in a list and
 * delegates to the list version. The offer-based path sets a start date that is never earlier than
 * today, the FUTURE_DAYS look-ahead, and the offer's search type and promotion code. The
 * filter-based path takes dates and occupancy from the filters and always searches "lowest" with a
 * voucher code.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.discovery.destinations.domain.DiscoveryDestinationsAppliedFilters

data class OffersMinPricesInput(
   val hotelCodes: List<String>,
   val startDate: String? = null,
   val adults: Int? = null,
   val children: Int? = null,
   val nights: Int? = null,
   val rooms: Int? = null,
   val searchType: String? = null,
   val promotionCode: String? = null,
   val voucherCode: String? = null,
   val futureDays: Int? = null,
   val cityCode: String? = null,
   val origin: AvailabilityOrigin = AvailabilityOrigin.DEFAULT,
) {

   /**
    * Joins the list's string form with the promotion code. For example, hotels A and B with no
    * code give "[A, B]_null".
    */
   val key = "${hotelCodes}_${promotionCode}"

   companion object {
      fun createWith(hotelCode: String, offer: FullOffer, origin: AvailabilityOrigin): OffersMinPricesInput =
         createWith(listOf(hotelCode), offer, origin)

      fun createWith(hotelCodes: List<String>, offer: FullOffer, origin: AvailabilityOrigin): OffersMinPricesInput =
         OffersMinPricesInput(
            hotelCodes = hotelCodes,
            startDate = getStartDate(offer),
            futureDays = FUTURE_DAYS,
            nights = offer.minimumNights.takeIf { it != 0 },
            searchType = offer.searchType,
            promotionCode = offer.promotionalCode,
            origin = origin
         )

      /**
       * This path leaves futureDays, promotionCode and cityCode null and origin at DEFAULT.
       */
      fun createWith(
         hotelCodes: List<String>,
         destinationFilter: DiscoveryDestinationsAppliedFilters,
         voucherCode: String
      ): OffersMinPricesInput =
         OffersMinPricesInput(
            hotelCodes = hotelCodes,
            startDate = destinationFilter.startDate,
            nights = destinationFilter.nights,
            adults = destinationFilter.occupancy.numOfAdults,
            children = destinationFilter.occupancy.numOfChildren,
            rooms = destinationFilter.occupancy.numOfRooms,
            searchType = "lowest",
            voucherCode = voucherCode
         )
   }
}
