/*
 * Declares the navigation targets that deep links open, each a method that an implementation maps
 * to a screen, a browser or a booking. Link types call one of these from open, as DiscoveryLink
 * does with navigateToDiscoveryDetail.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields

interface DeepLinkRouter {

    fun navigateToSearchLink()

    fun navigateToHotelDetail(hotelCode: String)

    fun navigateToDiscoveryDetail(discoveryFields: DiscoveryFields)

    /**
     * The default applies to every implementation, because an overriding Kotlin function cannot
     * declare its own default.
     */
    fun navigateToMyAccount(tutorial: Boolean = false)

    fun navigateToMyCoupons()

    fun navigateToMyBookings()

    fun navigateToBooking(token: String)

    fun navigateToOfferOverview(filters: OfferHomeAppliedFilters)

    fun navigateToOfferDetail(offer: Offer)

    fun navigateToBrowser(url: String)

    /**
     * Callers may omit the flag, which then defaults to false for all implementations.
     */
    fun navigateToHome(openMessageCenter: Boolean = false)

    fun navigateToActivateAccount(activateAccountFields: ActivateAccountPrefilledFields?)

    fun navigateToJoin(originPropertyId: String?, refererCode: String?)

    fun navigateToRoomDisplay(hotelCode: String, searchType: RateSearchType, searchPreferences: SearchPreferences)

    fun navigateToSearchUi(selectPoints: Boolean)

    fun navigateToResetPassword()

    fun navigateToHotelOffer(hotelCode: String)

    fun navigateToBenefits(isLogged: Boolean)

    /**
     * The only suspending target; it takes raw link text and returns a Boolean to the caller.
     */
    suspend fun navigateWithLink(link: String): Boolean
}
