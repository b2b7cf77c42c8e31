/*
 * Declares the navigation targets the main screen can reach, on top of contact and
 * highlighted-benefits routing. Each bottom tab has a root-or-last method. Bookings and profile
 * also have a plain root method, and both of their methods take the login state. Other methods
 * open standalone screens, booking-summary and cancellation flows, benefits, and a feature-flag
 * configuration.
 */
package com.fenleren.hotels.main.router

import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.common.ContactRouter
import com.fenleren.hotels.common.HighlightedBenefitsRouter
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.domain.TierType

interface MainRouter: ContactRouter, HighlightedBenefitsRouter {
    fun navigateToHome()

    /**
     * scrollToOfferList defaults to false, so a call without arguments opens offers without
     * requesting the scroll.
     */
    fun navigateToOffers(scrollToOfferList: Boolean = false)

    fun navigateToHomeRootOrLast()

    fun navigateToOffersRootOrLast()

    /**
     * fromNavBar defaults to false, so only callers that pass true mark the call as coming from
     * the navigation bar.
     */
    fun navigateToBookingsRootOrLast(isLogged: Boolean, fromNavBar: Boolean = false)

    fun navigateToBookingsRoot(isLogged: Boolean)

    fun navigateToProfileRootOrLast(isLogged: Boolean)

    fun navigateToProfileRoot(isLogged: Boolean)

    fun navigateToMoreRootOrLast(shouldNavigateToMessageCenter: Boolean = false)

    fun navigateToSocialMenu()

    fun navigateToGiftCards()

    fun navigateToOurBrands()

    fun navigateToNotifications()

    fun navigateToSettings()

    fun goToBack()

    fun onLanguageChanged()

    fun navigateToWebViewProfileFragment(url: String)

    fun navigateToAbout()

    fun navigateToBookingsSummary(bookingRequest: BookingRequest)

    fun navigateToAdjustedBookingSummary(hash: String)

    fun navigateToVoucherAdjustedBookingSummary(
        adjustVoucherInfo: AdjustVoucherInfo,
        isDeleteVoucher: Boolean = false
    )

    fun navigateToCancelBooking(cancelReservation: CancelReservation, cancelReservationInfo: CancelReservationInfo)

    fun navigateToConfirmCancelBooking(
        cancelReservation: CancelReservation,
        cancelReservationInfo: CancelReservationInfo
    )

    fun navigateToCancelRoom(cancelRoom: CancelRoom, cancelReservationInfo: CancelReservationInfo)

    fun navigateToConfirmCancelRoom(cancelRoom: CancelRoom, cancelReservationInfo: CancelReservationInfo)

    fun navigateToMissingBooking()

    /**
     * When callers omit the arguments, hideBottomBar defaults to false and defaultTab defaults to
     * TierType.Club.
     */
    fun navigateToBenefits(hideBottomBar: Boolean = false, defaultTab: TierType = TierType.Club)

    /**
     * This is the only member here that returns a value instead of Unit; it queries state rather
     * than navigating.
     */
    fun isPreloadedHome(): Boolean

    fun openFeatureFlagsConfig()

}
