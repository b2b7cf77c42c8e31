/*
 * Declares the navigation and result actions screens may trigger: starting screens, dialogs and
 * bottom sheets, handing work to external apps such as the dialer, mail, maps and the store, and
 * returning results to the calling activity. It also inherits ContactRouter and
 * HighlightedBenefitsRouter, whose methods RouterImpl implements alongside these. Callers pass
 * only domain values and primitives, and RouterImpl turns each call into an intent, a fragment
 * transaction or an activity result on one FragmentActivity.
 */
package com.fenleren.hotels.common

import android.content.IntentSender
import android.net.Uri
import com.google.android.gms.common.api.ResolvableApiException
import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.FullOffer
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.navigation.AccountDestination
import com.fenleren.hotels.searchbar.root.MyBookingsArgs
import org.threeten.bp.LocalDate

interface Router : ContactRouter, HighlightedBenefitsRouter {

    /**
     * In RouterImpl this goes through the back-press dispatcher, so registered back callbacks run
     * first.
     */
    fun goToBack()
    /**
     * In RouterImpl this sets RESULT_OK with an empty intent and finishes directly, skipping back
     * callbacks.
     */
    fun goToBackResult()
    fun close()
    fun closeAffinity()
    fun goToProfile()
    /**
     * Only sets the RESULT_OK result carrying the preferences; it does not leave the screen,
     * unlike goToOffersDetail.
     */
    fun goToOffersDetailFromDestination(searchPreferences: SearchPreferences)
    fun goToOffersDetail(searchPreferences: SearchPreferences)
    fun goToCheckout()
    fun goToRoomDisplay()
    fun navigateToBrowser(url: String)
    fun navigateToBenefits(defaultTab: TierType = TierType.Club)
    fun navigateToContact()
    /**
     * Every argument is optional, and RouterImpl puts a nullable argument into the intent only
     * when it is non-null.
     */
    fun navigateToSearchBar(
        destination: Destination? = null,
        myBookingsArgs: MyBookingsArgs? = null,
        searchPreferences: SearchPreferences? = null,
        fromRoomDisplay: Boolean = false
    )

    /**
     * A non-null booking travels to MainActivity as a JSON string, not as a parcel.
     */
    fun navigateToHome(booking: BookingDetail? = null, navigateToMessageCenter: Boolean = false)
    /**
     * Clears the whole task, so MainActivity is left as its only activity.
     */
    fun navigateToHomeClear()
    fun navigateToRoomDisplay(hotelCode: String, fromSearchResult: Boolean = false, searchType: RateSearchType? = null)
    fun navigateToVideoPlayer(externalImage: ExternalImage)
    /**
     * Convenience overload that packs the four values into a SmartCalendarDto and forwards them
     * with no minimum date.
     */
    fun navigateToSmartCalendar(
        searchPreferences: SearchPreferences,
        hotelCode: String?,
        calendarOtherRates: Boolean?,
        origin: AvailabilityOrigin

    )

    fun navigateToSmartCalendar(calendarDto: SmartCalendarDto, minDate: LocalDate? = null)
    fun navigateToCheckout(bookingId: String)
    /**
     * origin is passed on as its value field rather than as the enum itself.
     */
    fun navigateToPriceCalendar(isSaver: Boolean, usePoints: Boolean = false, origin: AvailabilityOrigin)
    fun navigateToUpselling(prebookingId: String, navigateFromCheckout: Boolean = false)
    fun navigateToConfirmation(
        bookingId: String,
        isUserRegistered: Boolean,
        loyaltyMembershipRequired: Boolean,
    )

    fun navigateToSingleOffersDetail(singleOfferData: SingleOfferData)
    fun navigateToRateConditions(rateConditionsViewModel: RateConditionsViewModel)
    fun navigateToGalleryZoom(images: List<ImageViewModel>, defaultImageId: String)
    fun navigateToReviews(hotelCode: String)
    /**
     * Opens the URL through the Google Docs viewer page in a browser, while openPdf hands a local
     * URI to a PDF app.
     */
    fun navigateToPdfViewer(url: String)
    fun navigateToResultsPage()
    fun navigateToRestaurantDetail(hotelCode: String, restaurantCode: String, fallbackImageUrl: String?)
    fun navigateToOverview(hotelCode: String, updateSearchPreferences: Boolean = false)
    fun openPdf(uri: Uri)
    fun navigateToSpecialOffers(hotelCode: String)
    fun navigateToServicesDetail(hotelCode: String)
    fun navigateToStore()
    fun navigateToJoinRewards()
    fun navigateToPassBook(uri: Uri)
    fun turnOnBluetooth()
    /**
     * Unlike navigateToBrowser, this sets no MIME type, so apps registered for the link's scheme
     * or host can also take it.
     */
    fun navigateToBrowserOrDeepLink(url: String)
    fun navigateToMyAccount()
    fun navigateToOffers(filters: OfferHomeAppliedFilters? = null)
    fun navigateToMultiOffersDetail(cmsId: Int)
    fun navigateToMultiOffersMap(cmsId: Int)
    fun navigateToFirstLauncher()
    fun navigateToCookieActivity()
    fun navigateToActivateAccount()
    fun navigateToHotelAttractions(hotelCode: String)
    fun navigateToDigitalKeyUseKey()
    fun navigateToHotelContacts(hotelCode: String, hideBookNow: Boolean = false)
    fun navigateToAppNotificationsSettings()
    fun navigateToSystemNotificationsSettings()
    fun navigateToSettings()
    fun navigateToForgottenPassword(email: String, firstLoginAttempt: Boolean = false)
    fun callPhone(phoneNumber: String)

    /**
     * request is the code the resolution result comes back with, and the sending exception is
     * passed on to the caller.
     */
    @Throws(IntentSender.SendIntentException::class)
    fun startResolutionForResult(e: ResolvableApiException, request: Int)

    fun navigateToHotelMap(hotelCode: String)
    fun sendCoordinateAddress(coordinate: Coordinate, address: Address)
    fun navigateToGoogleMaps(coordinate: Coordinate, hotelName: String)
    fun navigateToRegisterOffer(cmsId: Int)
    fun navigateToGalleryInteractive(url: String)
    /**
     * An empty subject or body is left out of the mail intent rather than sent blank.
     */
    fun sendEmail(email: String = "", subject: String = "", body: String = "")
    fun goBackWithSearchPreferences(searchPreferences: SearchPreferences)
    fun navigateToCommonWebViewActivity(url: String, title: String? = null, captureCallback: Boolean = false)
    fun navigateToPointsTransfer()
    fun inviteMember(invitationUrl: String)
    fun shareTextAndUri(uri: Uri, text: String)
    fun shareText(text: String)
    fun navigateToRegistrationSuccess(fullOffer: FullOffer, customer: LoyaltyCustomer?)
    fun navigateToRegisteredOffers()
    /**
     * hash may be null, and it is returned as is under the result extra before the activity
     * finishes.
     */
    fun goBackWithHashResult(hash: String?)
    fun navigateToPolicyDialog(policy: PolicyViewModel)
    fun navigateBackToRoomDisplay()
    fun navigateToEnrollSignInExist(email: String)
    /**
     * The args and destination of the ComposeDestination are handed to one shared ComposeActivity.
     */
    fun navigateToCompose(destination: ComposeDestination)
    fun navigateToWEWebView(hotelName: String, hotelCode: String, url: String?, isExternal: Boolean)
    fun navigateToHighlightedBenefits(isLogged: Boolean)
    fun navigateToProfileQuestions(type: ProfileCompletionQuestionType)
    fun navigateToAccount(destination: AccountDestination)
    fun navigateToLinkDisputeResolution(hotelName: String, linkDisputeResolution: String)
    fun navigateToDiscoveryLanding()
    fun navigateToDiscoveryDetail(fields: DiscoveryFields)
}
