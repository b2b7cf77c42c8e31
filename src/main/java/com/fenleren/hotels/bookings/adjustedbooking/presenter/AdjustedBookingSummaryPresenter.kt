/*
 * Drives the screen that shows an adjusted hotel booking before the user confirms it. loadSummary
 * fetches the booking by hash and then renders it in a fixed order: occupancy and booking id, then
 * the price section (which depends on the user's settings), then buttons and conditions, and
 * finally the hotel, which needs its own fetch. onApplyClicked sends the new stay dates and
 * returns to the previous screen if the call succeeds. Every call on the view goes through a
 * nullable reference, so nothing is drawn once the view is detached.
 */
package com.fenleren.hotels.bookings.adjustedbooking.presenter

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBooking
import com.fenleren.hotels.bookings.adjustedbooking.domain.AdjustedBookingService
import com.fenleren.hotels.bookings.adjustedbooking.view.PriceSummaryModifyModel
import com.fenleren.hotels.bookings.bookingssummary.domain.HotelViewModel
import com.fenleren.hotels.bookings.bookingssummary.domain.OccupancyViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.common.domain.StayDates
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.viewmodel.DatesViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.data.entity.RateType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService

import org.funktionale.either.Either

/**
 * The view is a mutable nullable property, so each view call in this class is skipped while it is
 * null.
 */
class AdjustedBookingSummaryPresenter(
        override var view: AdjustedBookingSummaryView?,
        private val service: AdjustedBookingService,
        private val policyService: PrivacyPolicyService,
        private val settingsService: SettingsService,
        private val router: Router,
        tagManager: TagManager
) : ViewModel(), ViewPresenter<AdjustedBookingSummaryView> {

    /**
     * Analytics for this screen are registered once, when the presenter is built, not on each
     * load.
     */
    init {
        tagManager.addScreenDataLayer(
                ScreenName.SCREENREWARDSMYRESERVATIONSMODIFY.title,
                ScreenCategory.CATEGORYREWARDS.title
        )
        tagManager.trackView(ScreenName.SCREENREWARDSMYRESERVATIONSMODIFY.title)
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESERVATIONSMODIFY.title)
    }

    /**
     * Two kinds of failure reach the same error alert: a failed booking fetch (Left), and any
     * error that renderSummary returns.
     */
    fun loadSummary(hash: String) {
        launch {
            view?.showLoadingDialog(false)

            val reservationInfo = service.getAdjustedBookings(hash)
            when (reservationInfo) {
                is Either.Left -> {
                    view?.hideLoadingDialog()
                    view?.showServiceAlertError(reservationInfo.l)
                }
                is Either.Right -> {
                    view?.hideLoadingDialog()
                    // The loading dialog is hidden before rendering, so it is not shown during the
                    // later settings and hotel fetches.
                    renderSummary(reservationInfo.r)?.let { view?.showServiceAlertError(it) }
                }
            }
        }
    }

    /**
     * Returns the hotel fetch error, or null. Because the hotel is fetched last, a failed fetch
     * still leaves the booking details and price already on screen.
     */
    private suspend fun renderSummary(summary: AdjustedBooking): DomainException? {

        // render occupancy info
        view?.displayOccupancyInfo(OccupancyViewModel(summary.stay, summary.rooms))
        view?.displayBookingId(summary.bookingId)

        // render price summary
        val settingsPreference = settingsService.getSettingsPreference()
        // If the settings fetch fails (Left), or priceSummary is null, the whole price section is
        // skipped and no error is shown.
        when (settingsPreference) {
            is Either.Left -> {
            }
            is Either.Right -> {
                if (summary.priceSummary != null) {
                    // When a current price summary exists, the original and current prices are
                    // shown through a modify model. Otherwise the plain summary is shown with
                    // notes, promotion code and the free-cancellation limit.
                    if (summary.priceSummaryCurrent != null) {
                        val priceSummaryModifyModel = PriceSummaryModifyModel(
                                summary.priceSummary!!,
                                summary.priceSummaryCurrent,
                                summary.priceDiffModifyDate,
                                summary.priceSummary!!.totalWithTax?.currency,
                                settingsPreference.r.isTaxIncluded
                        )
                        view?.displayPriceSummaryNew(priceSummaryModifyModel)
                        view?.showModifyPrepaidLabel(
                                summary.stay.rate.type?.let { with(RateType) { it.isPrepay() } } ?: false
                        )
                        // With a valid price difference, the conditions text gets the formatted
                        // total (empty if there is no total) and the difference. Otherwise it gets
                        // only the formatted amount.
                        if (priceSummaryModifyModel.isPriceDifferenceValid()) {
                            view?.setConditionsPriceNew(
                                    summary.priceSummary!!.totalWithTax?.format()
                                            ?: "",
                                    priceSummaryModifyModel.priceDifferenceFormatted)
                        } else {
                            view?.setConditionsPrice(summary.priceSummary!!.totalWithTax?.formattedAmount)
                        }
                    } else {
                        view?.displayPriceSummary(
                                summary.priceSummary!!,
                                summary.bookingNotes,
                                summary.promotionCode,
                                settingsPreference.r.isTaxIncluded,
                                summary.stay.rate.conditions.cancellationPoliciesExtended?.freeCancellationUpTo
                        )
                        view?.setConditionsPrice(summary.priceSummary!!.totalWithTax?.formattedAmount)
                    }

                }
            }
        }

        view?.setupApplyButton(summary)
        view?.setCancellationAndRateDetails(summary)

        return getAndRenderHotel(summary)
    }

    private suspend fun getAndRenderHotel(summary: AdjustedBooking): DomainException? {

        // The result is destructured into an error and a hotel, and the two are handled
        // separately: the hotel is drawn whenever it is present, and the error is returned either
        // way.
        val (error, hotel) = service.getHotel(summary.stay.hotelCode)

        if (hotel != null) {
            view?.displayHotel(HotelViewModel(hotel))
            // Building the dates model needs the hotel, so the dates appear only when the hotel
            // has loaded.
            view?.displayDates(DatesViewModel(StayDates(summary.stay.checkInDate, summary.stay.checkOutDate), hotel))
        }
        return error
    }

    fun goBack() {
        this.router.goToBack()
    }

    /**
     * Sends the booking's current stay dates for its customer, targeting the booking id and the
     * reservation of each room.
     */
    fun onApplyClicked(summary: AdjustedBooking) {
        launch {
            view?.showLoadingDialog()

            val adjustedBooking = summary

            val reservationId = adjustedBooking.bookingId
            val guest = Guest(adjustedBooking.customer)
            val checkInDate = adjustedBooking.stay.checkInDate
            val checkOutDate = adjustedBooking.stay.checkOutDate
            val reservationIds = adjustedBooking.rooms.map { it.reservationId }

            val modifyBookingDates = ModifyBookingDates(guest, checkInDate, checkOutDate, true, reservationIds)
            val (modifyBookingDatesError, modifyBookingDatesResult) = service.modifyBookingDates(reservationId, modifyBookingDates)

            // The error and the result are checked on their own. If both are non-null, the alert
            // is shown and the screen still navigates back.
            if (modifyBookingDatesError != null) {
                view?.showServiceAlertError(modifyBookingDatesError)
            }

            if (modifyBookingDatesResult != null) {
                goBack()
            }


            // Runs on every path, including after goBack, so the loading dialog never stays open.
            view?.hideLoadingDialog()
        }
    }

    fun openCancellationAndRateDetails(summary: AdjustedBooking) {
        router.navigateToRateConditions(RateConditionsViewModel(summary.stay))
    }

    fun openTermsOfSale() {
        openCheckLink(TypePolicy.TERMS_OF_SALE)
    }

    fun openPrivacyPolicy() {
        openCheckLink(TypePolicy.PRIVACY_POLICY)
    }

    fun openContactUs() {
        router.navigateToContact()
    }

    /**
     * Fetches the policy content for the given type, then either shows the error or opens it in a
     * dialog. In both cases the loading dialog is hidden first.
     */
    private fun openCheckLink(type: TypePolicy) {
        launch {
            view?.showLoadingDialog(false)

            val privacyPolicyResponse = policyService.getPrivacyPolicy(type)
            when (privacyPolicyResponse) {
                is Either.Left -> {
                    view?.hideLoadingDialog()
                    view?.showServiceAlertError(privacyPolicyResponse.l)
                }
                is Either.Right -> {
                    view?.hideLoadingDialog()
                    router.navigateToPolicyDialog(PolicyViewModel(privacyPolicyResponse.r))
                }
            }
        }
    }

    /**
     * Does nothing; loading starts only when loadSummary is called.
     */
    override fun start() {}
}
