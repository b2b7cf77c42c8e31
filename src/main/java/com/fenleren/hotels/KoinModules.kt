package com.fenleren.hotels

import com.fenleren.hotels.bookings_new.myBookings.domain.NoReservations
import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.HotelExtra
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.MyBooking
import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.data.repository.RateSearchTypeCacheable
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarSummary
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import com.fenleren.hotels.registered_offers.domain.NoRegisteredOffers

import org.koin.dsl.module

/**
 * Koin module that declares the caches. A type may be registered under more than one helper, as
 * ExchangeRate and ProfileProperty are.
 */
val cachesModule = module {
    singleCache<Country>()

    singleCache<Hotel>()

    // ExchangeRate is also registered with singleListCache below. The two are separate
    // definitions, so a change to one does not change the other.
    singleCache<ExchangeRate>()

    singleCache<LoyaltyLanguage>()

    singleCache<RateSearchTypeCacheable>()

    singleCache<CardType>()

    singleCache<Airline>()

    singleCache<Currency>()

    singleCache<AppLanguage>()

    singleCache<SocialMenu>()

    singleCache<Rate>()

    singleCache<CustomerProfile>()

    // ProfileProperty also has a list cache at the end of this module, so both definitions exist
    // side by side.
    singleCache<ProfileProperty>()

    // Bookings are kept in insertion order
    singleCache<MyBooking>(LinkedHashMap())

    singleCache<NoReservations>()

    singleCache<ExclusiveLine>()

    singleCache<NoRegisteredOffers>()

    singleCache<DestinationCurrentSearch>()

    singleCache<ProfileCompletion>()

    // From here on, entries use singleGenericCache rather than singleCache.
    singleGenericCache<HotelExtra>()

    singleGenericCache<Price>()

    singleGenericCache<RatingResponse>()

    singleGenericCache<PriceCalendarSummary>()

    singleGenericCache<CustomerAddress>()

    // List caches are qualified by "List" + the element's full class name
    singleListCache<ExchangeRate>()

    singleListCache<Image>()

    singleListCache<NearbyHotel>()

    singleListCache<CountryState>()

    singleListCache<CoBrandImages>()

    singleListCache<ProfileProperty>()
}
