/*
 * Carries out Router on top of one FragmentActivity. Most calls build an explicit Intent with
 * string-keyed extras and start it, some show dialog fragments, bottom sheets or fragments added
 * to the activity's container, and the rest set an activity result and leave. Extra keys are plain
 * string literals, so each must match the key the target screen reads. Calls that leave the screen
 * differ in order and path: some set RESULT_OK and then go through the back dispatcher, while
 * others finish directly. External hand-offs fall back where shown, as for the wallet pass app,
 * Google Maps and the store.
 */
package com.fenleren.hotels.common

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.gson.Gson
import com.fenleren.hotels.R
import com.fenleren.hotels.atractions.view.HotelAttractionsActivity
import com.fenleren.hotels.benefitsloyalty.extended.ui.BenefitsExtendedActivity
import com.fenleren.hotels.benefitsloyalty.extended.ui.BenefitsExtendedFragment
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsActivity
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsFragment
import com.fenleren.hotels.benefitsloyalty.logged_in.ui.BenefitsLoggedInActivity
import com.fenleren.hotels.callus.view.CallUsActivity
import com.fenleren.hotels.checkout.CheckoutActivity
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
import com.fenleren.hotels.common.extensions.isPackageInstalled
import com.fenleren.hotels.common.view.components.RateDetailConditionsDialog
import com.fenleren.hotels.common.view.viewmodel.ImageViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.common.view.viewmodel.toImage
import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.confirmation.view.ConfirmationActivity
import com.fenleren.hotels.contact.view.ContactActivity
import com.fenleren.hotels.contactus.view.ContactUsFragment
import com.fenleren.hotels.digitalkey.useKey.ui.DigitalKeyUseKeyBottomSheet
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.discovery.ui.DiscoveryActivity
import com.fenleren.hotels.enrollsignin.view.EnrollSignInActivity
import com.fenleren.hotels.firstlauncher.root.view.FirstLauncherActivity
import com.fenleren.hotels.gallery_webview.ui.GalleryInteractiveActivity
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomArgs
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomDestination
import com.fenleren.hotels.hotelcontact.view.HotelContactsActivity
import com.fenleren.hotels.hotelmap.view.HotelMapActivity
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.joinrewards.view.PoliticsDialog
import com.fenleren.hotels.joinrewardsloyalty.presentation.view.JoinRewardsBottomSheet
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.notificationssettings.view.NotificationsSettingsActivity
import com.fenleren.hotels.navigation.ComposeActivity
import com.fenleren.hotels.offers.multioffermaps.view.MultiOfferMapActivity
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.multihotel.view.OffersMultiHotelActivity
import com.fenleren.hotels.offers.registrationofferdetail.view.RegistrationOfferDetailActivity
import com.fenleren.hotels.offers.registrationoffersuccess.view.RegistrationOfferSuccesActivity
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.offers.singleofferdetail.view.SingleOfferDetailActivity
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarActivity
import com.fenleren.hotels.offers.smartCalendar.SmartCalendarDto
import com.fenleren.hotels.onetrust.ui.OneTrustActivity
import com.fenleren.hotels.overview.view.OverviewActivity
import com.fenleren.hotels.overview.view.priceCalendar.PriceCalendarActivity
import com.fenleren.hotels.player.VideoPlayerActivity
import com.fenleren.hotels.profile.activateaccount.view.ActivateAccountActivity
import com.fenleren.hotels.profile.forgottenpassword.view.ForgottenPasswordActivity
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import com.fenleren.hotels.profile.navigation.AccountActivity
import com.fenleren.hotels.profile.navigation.AccountDestination
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferActivity
import com.fenleren.hotels.profile.questions.ui.ProfileQuestionsActivity
import com.fenleren.hotels.registered_offers.ui.RegisteredOffersActivity
import com.fenleren.hotels.restaurant.view.RestaurantDetailActivity
import com.fenleren.hotels.resultspage.SearchResultsPageActivity
import com.fenleren.hotels.reviews.view.ReviewsActivity
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
import com.fenleren.hotels.searchbar.root.MyBookingsArgs
import com.fenleren.hotels.searchbar.root.view.SearchBarActivity
import com.fenleren.hotels.sendemail.view.SendEmailActivity
import com.fenleren.hotels.servicesdetail.view.ServicesDetailActivity
import com.fenleren.hotels.specialoffers.view.SpecialOffersActivity
import com.fenleren.hotels.upselling.ui.UpsellingActivity
import com.fenleren.hotels.webview.view.WebViewActivity
import com.fenleren.hotels.webviewOverview.view.WebViewWebExtrasActivity
import org.threeten.bp.LocalDate

/**
 * MIME type of a wallet pass; navigateToPassBook sets this same value as a literal.
 */
const val WALLET_FILE_TYPE = "application/vnd.apple.pkpass"
/**
 * Package of the wallet pass app targeted by navigateToPassBook, also used as the id in its store
 * fallback link.
 */
const val WALLET_PASSES_PACKAGE = "io.walletpasses.android"
/**
 * Holds the Google Maps package name, the same value navigateToGoogleMaps checks for and targets.
 */
const val GOOGLE_MAPS_URL = "com.google.android.apps.maps"
/**
 * Store page prefix; a package name appended to it forms an app's details link.
 */
const val GOOGLE_PLAY_BASE_URL = "https://play.google.com/store/apps/details?id="

/**
 * All navigation runs against activity: its context builds intents, its supportFragmentManager
 * shows dialogs and fragments, and its result and finish calls close screens.
 */
class RouterImpl(private val activity: FragmentActivity, private val fragment: Fragment? = null) : Router {

    /**
     * Used only by navigateToHome, to turn a BookingDetail into a JSON string extra.
     */
    private val gson = Gson()

    override fun navigateToPassBook(uri: Uri) {
        // The try covers only the wallet app hand-off; ActivityNotFoundException means that app is
        // not installed, so its store page opens instead.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/vnd.apple.pkpass"
            intent.setPackage("io.walletpasses.android")
            // Lets the wallet app read the content URI passed in EXTRA_STREAM, which it could not
            // otherwise open.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=io.walletpasses.android")))
        }
    }

    override fun navigateToHotelContacts(hotelCode: String, hideBookNow: Boolean) {
        val intent = Intent(activity, HotelContactsActivity::class.java)
        // hideBookNow arrives as false unless the caller sets it, following the Router default.
        intent.putExtra("extra_hotel_code", hotelCode)
        intent.putExtra("extra_hide_book_now", hideBookNow)
        activity.startActivity(intent)
    }

    override fun navigateToServicesDetail(hotelCode: String) {
        val intent = Intent(activity, ServicesDetailActivity::class.java)
        intent.putExtra("extra_hotel_code", hotelCode)
        activity.startActivity(intent)
    }

    override fun navigateToSpecialOffers(hotelCode: String) {
        val intent = Intent(activity, SpecialOffersActivity::class.java)
        intent.putExtra("extra_hotel_code", hotelCode)
        activity.startActivity(intent)
    }

    override fun navigateToHotelMap(hotelCode: String) {
        val intent = Intent(activity, HotelMapActivity::class.java)
        intent.putExtra("extra_hotel_code", hotelCode)
        activity.startActivity(intent)
    }

    override fun navigateToSearchBar(
        destination: Destination?,
        myBookingsArgs: MyBookingsArgs?,
        searchPreferences: SearchPreferences?,
        fromRoomDisplay: Boolean,
    ) {
        val intent = Intent(activity, SearchBarActivity::class.java)
        // fromRoomDisplay is always written, while the three nullable arguments below are added
        // only when present, so the receiver sees an absent key for null.
        intent.putExtra("extra_search_bar_from_room_display", fromRoomDisplay)
        destination?.let { intent.putExtra("extra_search_bar_destination", it) }
        myBookingsArgs?.let { intent.putExtra("extra_search_bar_my_bookings", it) }
        searchPreferences?.let { intent.putExtra("extra_search_bar_preferences", it) }
        activity.startActivity(intent)
    }

    override fun navigateToRoomDisplay(hotelCode: String, fromSearchResult: Boolean, searchType: RateSearchType?) {
        val intent = Intent(activity, RoomDisplayActivity::class.java)
        intent.putExtra("extra_hotel_code", hotelCode)
        // searchType is written even when null, unlike the optional arguments of
        // navigateToSearchBar.
        intent.putExtra("extra_search_type", searchType)
        intent.putExtra("from_search_result", fromSearchResult)
        activity.startActivity(intent)
    }

    override fun navigateToMyAccount() {
        val intent = Intent(activity, MainActivity::class.java)
        // If MainActivity is already in the task, CLEAR_TOP finishes every activity above it so
        // MainActivity comes back to the top, and the tab extra names Profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("EXTRA_OPEN_WITH_TAB", MenuItem.MenuPosition.Profile)
        activity.startActivity(intent)
    }

    override fun navigateToCheckout(bookingId: String) {
        val intent = Intent(activity, CheckoutActivity::class.java)
        intent.putExtra("extra_booking_id", bookingId)
        activity.startActivity(intent)
        // Finishing the current activity removes it from the back stack, so pressing back from
        // checkout does not return here.
        activity.finish()
    }

    override fun navigateToConfirmation(bookingId: String, isUserRegistered: Boolean, loyaltyMembershipRequired: Boolean) {
        val intent = Intent(activity, ConfirmationActivity::class.java)
        intent.putExtra("extra_booking_id_confirmation", bookingId)
        intent.putExtra("extra_is_sign_up_user_confirmation", isUserRegistered)
        // loyaltyMembershipRequired is stored under the rewards-rate key.
        intent.putExtra("extra_is_rewards_rate", loyaltyMembershipRequired)
        activity.startActivity(intent)
    }

    override fun callPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Adds the tel scheme only when it is missing: "12345" becomes "tel:12345", while
        // "tel:12345" is used unchanged. ACTION_VIEW opens the dialer without placing the call.
        intent.data = if (phoneNumber.contains("tel:")) {
            Uri.parse(phoneNumber)
        } else {
            Uri.parse("tel:$phoneNumber")
        }
        activity.startActivity(intent)
    }

    /**
     * Send email.
     * @param [email] Destination
     * @param [subject] Subject string or empty string
     * @param [body] Body string or empty string
     */
    override fun sendEmail(email: String, subject: String, body: String) {
        // The ACTION_SENDTO mailto intent is used only as the selector below, which limits the
        // chooser to apps that handle mailto.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        val selectorIntent = Intent(Intent.ACTION_SEND)
        // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
        selectorIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        if (subject.isNotEmpty()) {
            selectorIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (body.isNotEmpty()) {
            selectorIntent.putExtra(Intent.EXTRA_TEXT, body)
        }
        // With the selector set, the system resolves targets from the mailto intent while
        // delivering the ACTION_SEND extras to the chosen app.
        selectorIntent.selector = intent
        activity.startActivity(Intent.createChooser(selectorIntent, activity.getString(R.string.app_name)))
    }

    override fun shareText(text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        // The text/plain type plus the chooser lets the user pick any app that shares text, with
        // the app name as the chooser title.
        shareIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_name)))
    }

    override fun shareTextAndUri(uri: Uri, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Typed as a PNG so image-sharing apps are offered, and the read grant lets them open the
        // content URI.
        shareIntent.type = "image/png"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_name)))
    }

    override fun sendCoordinateAddress(coordinate: Coordinate, address: Address) {
        // Builds a geo URI with the address as a percent-encoded query: latitude 40.4 and
        // longitude -3.7 give "geo:40.4,-3.7?q=" followed by the encoded result of
        // address.toString().
        val uri = Uri.parse("geo:${coordinate.latitude},${coordinate.longitude}?q=${Uri.encode(address.toString())}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)))
    }

    override fun inviteMember(invitationUrl: String) {
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.putExtra(Intent.EXTRA_TEXT, invitationUrl)
        sharingIntent.type = "text/plain"
        // A null chooser title makes the system use its default title.
        activity.startActivity(Intent.createChooser(sharingIntent, null))
    }

    override fun navigateToWebViewMoreFragment(link: String) {
        // Delegates to the common web view with an empty title and callback capture turned off.
        navigateToCommonWebViewActivity(link, "")
    }

    override fun navigateToLinkDisputeResolution(hotelName: String, linkDisputeResolution: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("extra_web_url", linkDisputeResolution)
        // hotelName becomes the web view title and the dispute link becomes its URL.
        intent.putExtra("extra_web_title", hotelName)
        activity.startActivity(intent)
    }

    override fun goToBack() {
        // Goes through the dispatcher, so any enabled back callback runs first; with none, the
        // activity's default back behaviour applies.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun goToCheckout() {
        // The result must be set before the back press finishes the activity, otherwise the caller
        // receives no RESULT_OK.
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun goToRoomDisplay() {
        // Same steps as goToCheckout: an empty RESULT_OK, then back through the dispatcher.
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun navigateToRestaurantDetail(
        hotelCode: String,
        restaurantCode: String,
        fallbackImageUrl: String?,
    ) {
        val intent = Intent(activity, RestaurantDetailActivity::class.java)
        // Written inside run so all three extras go on the same intent; fallbackImageUrl may be
        // null.
        intent.run {
            putExtra("extra_hotel_code", hotelCode)
            putExtra("extra_restaurant_code", restaurantCode)
            putExtra("extra_restaurant_fallback_image", fallbackImageUrl)
        }
        activity.startActivity(intent)
    }

    override fun navigateToOverview(hotelCode: String, updateSearchPreferences: Boolean) {
        val intent = Intent(activity, OverviewActivity::class.java)
        intent.putExtra("extra_hotel_code", hotelCode)
        // updateSearchPreferences is passed through, and its default is false at the interface.
        intent.putExtra("extra_update_preferences", updateSearchPreferences)
        activity.startActivity(intent)
    }

    override fun navigateToFirstLauncher() {
        val intent = Intent(activity, FirstLauncherActivity::class.java)
        activity.startActivity(intent)
    }

    override fun navigateToReviews(hotelCode: String) {
        val intent = Intent(activity, ReviewsActivity::class.java)
        intent.putExtra("extra_hotel_code", hotelCode)
        activity.startActivity(intent)
    }

    override fun navigateToHotelAttractions(hotelCode: String) {
        val intent = Intent(activity, HotelAttractionsActivity::class.java)
        intent.putExtra("extra_hotel_code", hotelCode)
        activity.startActivity(intent)
    }

    override fun navigateToGalleryZoom(images: List<ImageViewModel>, defaultImageId: String) {
        // Converts the view models with toImage and opens the zoom screen through the shared
        // Compose host, with defaultImageId as the starting image.
        navigateToCompose(GalleryZoomDestination(GalleryZoomArgs(imageId = defaultImageId, list = images.toImage())))
    }

    override fun navigateToGoogleMaps(coordinate: Coordinate, hotelName: String) {
        val manager: PackageManager = activity.applicationContext.packageManager
        // Asks the package manager whether Google Maps is present, choosing its navigation URI
        // over the web directions link.
        if (manager.isPackageInstalled("com.google.android.apps.maps")) {
            // For 41.39, 2.17 and a hotel name "Hotel", this builds
            // "google.navigation:q=41.39,2.17(Hotel)".
            val uri: Uri = Uri.parse("google.navigation:q=${coordinate.latitude},${coordinate.longitude}($hotelName)")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // setPackage returns the intent, so the URI goes only to the Maps app.
            activity.startActivity(intent.setPackage("com.google.android.apps.maps"))
        } else {
            // Fallback for devices without Maps: a web directions URL opened by any browser,
            // without the hotel name.
            val url = "https://www.google.com/maps/dir/?api=1&destination=${coordinate.latitude},${coordinate.longitude}"
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun navigateToRateConditions(rateConditionsViewModel: RateConditionsViewModel) {
        val dialog = RateDetailConditionsDialog.newInstance(rateConditionsViewModel)
        val ft = activity.supportFragmentManager.beginTransaction()
        // The dialog commits the given transaction under this tag, which can later be used to find
        // it in the fragment manager.
        dialog.show(ft, "RateDetailConditions")
    }

    override fun navigateToResultsPage() {
        val intent = Intent(activity, SearchResultsPageActivity::class.java)
        activity.startActivity(intent)
    }

    override fun navigateToHome(booking: BookingDetail?, navigateToMessageCenter: Boolean) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The message-center flag is always written, while the booking is added only when present.
        intent.putExtra("EXTRA_NAVIGATE_TO_MESSAGE_CENTER", navigateToMessageCenter)
        // The booking is serialized to JSON with gson, so the reader must parse it back from this
        // string.
        booking?.let { intent.putExtra("booking", gson.toJson(booking)) }
        activity.startActivity(intent)
    }

    override fun navigateToHomeClear() {
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK only works together with NEW_TASK: the existing task is wiped and
        // MainActivity starts as its sole root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    override fun navigateToOffers(filters: OfferHomeAppliedFilters?) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("EXTRA_OPEN_WITH_TAB", MenuItem.MenuPosition.Offers)
        // filters is written even when null, under the deep-link key.
        intent.putExtra("OFFER_DEEP_LINK_FILTERS", filters)
        activity.startActivity(intent)
    }

    override fun navigateToWEWebView(hotelName: String, hotelCode: String, url: String?, isExternal: Boolean) {
        val intent = Intent(activity, WebViewWebExtrasActivity::class.java)
        // url may be null, and isExternal is passed on as is.
        intent.putExtra("extra_web_url_web_extras", url)
        intent.putExtra("extra_hotel_code", hotelCode)
        intent.putExtra("extra_web_hotel_name_web_extras", hotelName)
        intent.putExtra("extra_web_external_hotel_web_extras", isExternal)
        activity.startActivity(intent)
    }

    override fun navigateToPdfViewer(url: String) {
        // The text/html type matches browsers, which load the viewer page for the document.
        val intent = Intent(Intent.ACTION_VIEW)
        // The document URL is encoded and appended as a query parameter of the viewer address.
        intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=${Uri.encode(url)}"), "text/html")
        activity.startActivity(intent)
    }

    override fun openPdf(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // Assigning flags replaces any existing ones, leaving only the read grant the PDF app
        // needs to open the URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        activity.startActivity(intent)
    }

    override fun navigateToBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The text/html type narrows handlers to those accepting web content with this data.
        intent.setDataAndType(Uri.parse(url), "text/html")
        activity.startActivity(intent)
    }

    override fun navigateToBrowserOrDeepLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // No type is set, so any app whose filter matches the URL, including deep-link targets
        // inside or outside this app, may handle it.
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    override fun navigateToProfileQuestions(type: ProfileCompletionQuestionType) {
        // Passes the enum constant's name, so the receiver gets a string, not the enum.
        activity.startActivity(ProfileQuestionsActivity.getCallingIntent(activity, type.name))
    }

    override fun navigateToAccount(destination: AccountDestination) {
        // Only the destination's route string reaches AccountActivity.
        activity.startActivity(AccountActivity.getCallingIntent(activity, destination.route))
    }

    override fun navigateToPointsTransfer() {
        activity.startActivity(
            Intent(
                activity,
                PointsTransferActivity::class.java,
            ),
        )
    }

    override fun navigateToJoinRewards() {
        // Shown with the activity's fragment manager under a fixed tag.
        JoinRewardsBottomSheet().show(
            activity.supportFragmentManager,
            "JOIN_REWARDS_BOTTOM_SHEET",
        )
    }

    override fun navigateToDigitalKeyUseKey() {
        // Same pattern as the join rewards sheet, under its own tag.
        DigitalKeyUseKeyBottomSheet().show(
            activity.supportFragmentManager,
            "DIGITAL_KEY_USE_KEY_BOTTOM_SHEET",
        )
    }

    override fun navigateToBenefits(defaultTab: TierType) {
        // The benefits screen is added as a fragment over the current activity's container, with
        // defaultTab passed into its factory.
        navigateToFragment(BenefitsExtendedFragment.newInstance(defaultTab = defaultTab))
    }

    override fun navigateToHighlightedBenefits(isLogged: Boolean) {
        // Logged-in users get BenefitsLoggedInActivity and others get HighlightedBenefitsActivity;
        // neither gets extras.
        if (isLogged) {
            val intent = Intent(activity, BenefitsLoggedInActivity::class.java)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, HighlightedBenefitsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun navigateToDiscoveryLanding() {
        // Same activity as navigateToDiscoveryDetail, started with no extras.
        activity.startActivity(Intent(activity, DiscoveryActivity::class.java))
    }

    override fun navigateToDiscoveryDetail(fields: DiscoveryFields) {
        val intent = Intent(activity, DiscoveryActivity::class.java)
        // The detail call differs from the landing call only by this fields extra.
        intent.putExtra("discovery_fields", fields)
        activity.startActivity(intent)
    }

    override fun navigateToEnrollSignInExist(email: String) {
        val intent = Intent(activity, EnrollSignInActivity::class.java)
        intent.putExtra("extra_email_enroll_sign_in", email)
        activity.startActivity(intent)
    }

    override fun navigateToPolicyDialog(policy: PolicyViewModel) {
        // Shown like the rate conditions dialog, through a new transaction under the tag "Policy".
        val dialog = PoliticsDialog.newInstance(policy)
        val ft = activity.supportFragmentManager.beginTransaction()
        dialog.show(ft, "Policy")
    }

    override fun goToProfile() {
        val intent = Intent()
        // Unlike goToBack, this finishes directly, so back callbacks do not run, and RESULT_OK
        // with an empty intent is delivered to the caller.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun goToBackResult() {
        val intent = Intent()
        // Same as goToProfile: an empty RESULT_OK, then finish.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun navigateToSettings() {
        // Opens the system details page of this app, identified by a package URI built from the
        // app's package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        // NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = uri
        activity.startActivity(intent)
    }

    override fun close() {
        activity.finish()
    }

    override fun closeAffinity() {
        // finishAffinity finishes this activity and all those below it in the task that share its
        // affinity.
        activity.finishAffinity()
    }

    override fun navigateToBenefitsFromHighlightedBenefits(defaultTab: TierType) {
        // Opens benefits as its own activity with the tier in TIER_TAB, whereas navigateToBenefits
        // adds a fragment.
        val intent = Intent(activity, BenefitsExtendedActivity::class.java)
        intent.putExtra("TIER_TAB", defaultTab)
        activity.startActivity(intent)
    }

    override fun navigateToForgottenPassword(email: String, firstLoginAttempt: Boolean) {
        val intent = Intent(activity, ForgottenPasswordActivity::class.java)
        intent.putExtra("user_email_extra", email)
        // firstLoginAttempt defaults to false at the interface.
        intent.putExtra("first_login_attempt_extra", firstLoginAttempt)
        activity.startActivity(intent)
    }

    override fun navigateToActivateAccount() {
        val intent = Intent(activity, ActivateAccountActivity::class.java)
        activity.startActivity(intent)
    }

    override fun goBackWithSearchPreferences(searchPreferences: SearchPreferences) {
        val intent = Intent()
        // Uses the same key as the search bar extra, so the caller reads the preferences from the
        // result intent under it.
        intent.putExtra("extra_search_bar_preferences", searchPreferences)
        activity.setResult(Activity.RESULT_OK, intent)
        // The result is set before the back press; if a back callback intercepts the press, the
        // result stays pending until the activity finishes.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun navigateToContact() {
        val intent = Intent(activity, ContactActivity::class.java)
        activity.startActivity(intent)
    }

    override fun navigateToContactUs() {
        // Added through navigateToFragment on top of the current content.
        navigateToFragment(ContactUsFragment.newInstance())
    }

    private fun navigateToFragment(fragment: Fragment) {
        val manager = activity.supportFragmentManager.beginTransaction()
        // add keeps earlier fragments in the container beneath the new one, and nothing is put on
        // the back stack.
        manager.add(R.id.container, fragment)
        // commitAllowingStateLoss avoids the exception a commit throws after the activity has
        // saved its state, at the cost that the change may be lost on restore.
        manager.commitAllowingStateLoss()
    }

    override fun navigateToHighlightedBenefitsSub() {
        // Same container path as navigateToContactUs.
        navigateToFragment(HighlightedBenefitsFragment.newInstance())
    }

    override fun goToBackFromContact() {
        // Both back variants of the inherited routers fall through to goToBack.
        goToBack()
    }

    override fun goToBackFromHighlightedBenefits() {
        goToBack()
    }

    override fun navigateToCallUs() {
        val intent = Intent(activity, CallUsActivity::class.java)
        activity.startActivity(intent)
    }

    override fun navigateToSingleOffersDetail(singleOfferData: SingleOfferData) {
        val intent = Intent(activity, SingleOfferDetailActivity::class.java)
        intent.putExtra("extra_single_offer_data", singleOfferData)
        activity.startActivity(intent)
    }

    override fun navigateToSmartCalendar(
        searchPreferences: SearchPreferences,
        hotelCode: String?,
        calendarOtherRates: Boolean?,
        origin: AvailabilityOrigin,
    ) {
        // showOtherRates takes the nullable flag as given, and minDate is always null from this
        // overload.
        val calendarDto = SmartCalendarDto(searchPreferences, hotelCode, origin, showOtherRates = calendarOtherRates)
        navigateToSmartCalendar(calendarDto, minDate = null)
    }

    override fun navigateToSmartCalendar(calendarDto: SmartCalendarDto, minDate: LocalDate?) {
        val intent = Intent(activity, SmartCalendarActivity::class.java)
        intent.putExtra("extra_calendar_dto", calendarDto)
        // minDate may be null and is written anyway.
        intent.putExtra("extra_calendar_min_date", minDate)
        activity.startActivity(intent)
    }

    override fun navigateToMultiOffersDetail(cmsId: Int) {
        val intent = Intent(activity, OffersMultiHotelActivity::class.java)
        // Same cms id key as navigateToMultiOffersMap, which targets the map activity instead.
        intent.putExtra("extra_multi_offer_cms_id", cmsId)
        activity.startActivity(intent)
    }

    override fun navigateToMultiOffersMap(cmsId: Int) {
        val intent = Intent(activity, MultiOfferMapActivity::class.java)
        intent.putExtra("extra_multi_offer_cms_id", cmsId)
        activity.startActivity(intent)
    }

    override fun navigateToRegisteredOffers() {
        val intent = Intent(activity, RegisteredOffersActivity::class.java)
        activity.startActivity(intent)
    }

    override fun navigateToRegisterOffer(cmsId: Int) {
        val intent = createRegisterOfferIntent(cmsId)
        activity.startActivity(intent)
    }

    private fun createRegisterOfferIntent(cmsId: Int) = with(Intent(activity, RegistrationOfferDetailActivity::class.java)) {
        // Intent.putExtra returns the same intent, so with yields the configured intent.
        putExtra("extra_register_offer_cms_id", cmsId)
    }

    override fun goToOffersDetailFromDestination(searchPreferences: SearchPreferences) {
        val intent = Intent()
        intent.putExtra("extra_search_bar_preferences", searchPreferences)
        // Only records the result: nothing finishes the activity here, so the caller gets the
        // result when this screen closes later.
        activity.setResult(Activity.RESULT_OK, intent)
    }

    override fun goToOffersDetail(searchPreferences: SearchPreferences) {
        val intent = Intent()
        intent.putExtra("extra_search_bar_preferences", searchPreferences)
        activity.setResult(Activity.RESULT_OK, intent)
        // Identical steps to goBackWithSearchPreferences: set the result, then press back.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun navigateToCommonWebViewActivity(url: String, title: String?, captureCallback: Boolean) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("extra_web_url", url)
        intent.putExtra("extra_web_title", title)
        // title may be null, and captureCallback defaults to false at the interface.
        intent.putExtra("extra_web_capture_callback", captureCallback)
        activity.startActivity(intent)
    }

    override fun navigateToSendEmail(action: String, contactMethod: String) {
        val intent = Intent(activity, SendEmailActivity::class.java)
        // The extras come from SendEmailActivity's own helper rather than from keys written here.
        intent.putExtras(SendEmailActivity.getPreparedExtras(action, contactMethod))
        activity.startActivity(intent)
    }

    override fun navigateToRegistrationSuccess(fullOffer: FullOffer, customer: LoyaltyCustomer?) {
        val intent = Intent(activity, RegistrationOfferSuccesActivity::class.java)
        intent.putExtra("Extra_registered_full_offer", fullOffer)
        intent.putExtra("Extra_registered_offer_customer", customer)
        activity.startActivity(intent)
        // The current screen finishes, so pressing back from the success screen skips it.
        activity.finish()
    }

    @Throws(IntentSender.SendIntentException::class)
    override fun startResolutionForResult(e: ResolvableApiException, request: Int) {
        // Starts the Play services resolution UI; its outcome returns to the activity with request
        // as the request code, and SendIntentException propagates.
        e.startResolutionForResult(activity, request)
    }

    override fun navigateToStore() {
        val appPackageName = activity.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.data = Uri.parse("market://details?id=$appPackageName")
            activity.startActivity(intent)
        } catch (e: Exception) {
            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
            activity.startActivity(intent)
        }
    }

    override fun navigateToSystemNotificationsSettings() {
        val intent = Intent().apply {
            // Same app details settings page as navigateToSettings, built with apply.
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    override fun navigateToAppNotificationsSettings() {
        val intent = Intent(activity, NotificationsSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    override fun goBackWithHashResult(hash: String?) {
        val intent = Intent().apply {
            // hash may be null, and the caller receives it under extra_hash with RESULT_OK.
            putExtra("extra_hash", hash)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun navigateToPriceCalendar(
        isSaver: Boolean,
        usePoints: Boolean,
        origin: AvailabilityOrigin,
    ) {
        val intent = Intent(activity, PriceCalendarActivity::class.java).apply {
            putExtra("extra_is_saver_calendar", isSaver)
            putExtra("extra_use_points_calendar", usePoints)
            // Stores origin.value, not the enum, so the receiver must map it back.
            putExtra("extra_origin", origin.value)
        }
        activity.startActivity(intent)
    }

    override fun navigateToVideoPlayer(externalImage: ExternalImage) {
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        // The cast selects the Parcelable overload of putExtra; a value that is not Parcelable
        // throws ClassCastException here.
        intent.putExtra("extra_url_video", externalImage as Parcelable)
        activity.startActivity(intent)
    }

    override fun navigateToUpselling(prebookingId: String, navigateFromCheckout: Boolean) {
        val intent = Intent(activity, UpsellingActivity::class.java)
        intent.putExtra("upselling_prebooking_id", prebookingId)
        intent.putExtra("upselling_from_checkout", navigateFromCheckout)
        activity.startActivity(intent)
    }

    override fun navigateBackToRoomDisplay() {
        val intent = Intent(activity, RoomDisplayActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing RoomDisplayActivity in the task is brought
        // forward, activities above it finish, and it receives the intent instead of being
        // recreated; no hotel code is sent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    override fun navigateToCompose(destination: ComposeDestination) {
        val intent = Intent(activity, ComposeActivity::class.java)
        // Both the args and the destination are written as extras for ComposeActivity.
        intent.putExtra("extra:navigation_args", destination.args)
        intent.putExtra("extra:navigation_destination", destination.destination)
        activity.startActivity(intent)
    }

    override fun navigateToGalleryInteractive(url: String) {
        val intent = Intent(activity, GalleryInteractiveActivity::class.java)
        intent.putExtra("extra:url", url)
        activity.startActivity(intent)
    }

    override fun turnOnBluetooth() {
        // From Android 12, the enable request needs BLUETOOTH_CONNECT at runtime; without it the
        // call does nothing, with no request or feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        } else {
            // Older versions need no runtime permission for this request.
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    override fun navigateToCookieActivity() {
        activity.startActivity(Intent(activity, OneTrustActivity::class.java))
    }
}
