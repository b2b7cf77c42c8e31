/*
 * Turns a deep-link string into screen launches. navigateWithLink asks DeepLinkService to build a
 * deep-link object, then passes this router to it, so the link calls back into one of the
 * navigateTo methods. Each of those builds an explicit Intent for a target activity, stores extras
 * under string keys, and starts it from the held Activity. Every launch goes through the nullable
 * activity, so with a null activity no screen starts. The main-screen tabs share openHomeTab,
 * which restarts MainActivity in a cleared task on a chosen tab.
 */
package com.fenleren.hotels.deeplinks.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsActivity
import com.fenleren.hotels.benefitsloyalty.logged_in.ui.BenefitsLoggedInActivity
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.discovery.ui.DiscoveryActivity
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.multihotel.view.OffersMultiHotelActivity
import com.fenleren.hotels.offers.registrationofferdetail.view.RegistrationOfferDetailActivity
import com.fenleren.hotels.offers.singleofferdetail.presenter.SingleOfferData
import com.fenleren.hotels.offers.singleofferdetail.view.SingleOfferDetailActivity
import com.fenleren.hotels.overview.view.OverviewActivity
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields
import com.fenleren.hotels.profile.activateaccount.view.ActivateAccountActivity
import com.fenleren.hotels.profile.forgottenpassword.view.ForgottenPasswordActivity
import com.fenleren.hotels.profile.navigation.AccountActivity
import com.fenleren.hotels.profile.navigation.AccountDestination
import com.fenleren.hotels.resultspage.SearchResultsPageActivity
import com.fenleren.hotels.roomdisplay.root.presentation.view.RoomDisplayActivity
import com.fenleren.hotels.searchbar.root.view.SearchBarActivity
import com.fenleren.hotels.specialoffers.view.SpecialOffersActivity

/**
 * The activity is both the Intent context and the object that starts each screen, and it is fixed
 * at construction.
 */
class DeepLinkWithStackRouter(
    private val activity: Activity?,
    private val deepLinkService: DeepLinkService,
) : DeepLinkRouter {

    override suspend fun navigateWithLink(link: String): Boolean {
        // A null deep link means the string could not be built into a link, so false is returned
        // and nothing is opened. Otherwise true is returned once open has run, whether or not a
        // screen was started.
        val deepLink = deepLinkService.buildDeepLink(link) ?: return false
        deepLink.open(this)
        return true
    }

    override fun navigateToMyCoupons() {
        activity?.let { activity ->
            val intent = Intent(activity, AccountActivity::class.java).apply {
                // Selects the MyVouchers destination by its route string under "extra:route"; the
                // key must match what AccountActivity looks up.
                putExtra("extra:route", AccountDestination.MyVouchers.route)
            }
            activity.startActivity(intent)
        }
    }

    override fun navigateToBrowser(url: String) {
        activity?.let { activity ->
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK places the browser in its own task instead of on top of this app's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Data and type are set together because calling setType after setData would clear the
            // data again.
            intent.setDataAndType(Uri.parse(url), "text/html")
            activity.startActivity(intent)
        }
    }

    override fun navigateToHome(openMessageCenter: Boolean) {
        activity?.let { activity ->
            val intent = Intent(activity, MainActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK removes every activity already in the task
                // before MainActivity starts, so Back from home leaves the app.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("EXTRA_NAVIGATE_TO_MESSAGE_CENTER", openMessageCenter)
            }
            activity.startActivity(intent)
        }
    }

    override fun navigateToMyAccount(tutorial: Boolean) {
        // The tutorial flag is added through the extraConfig lambda, which runs after the tab
        // extra has been set.
        openHomeTab(MenuItem.MenuPosition.Profile) { putExtra("MY_ACCOUNT_TUTORIAL", tutorial) }
    }

    override fun navigateToMyBookings() {
        openHomeTab(MenuItem.MenuPosition.Bookings)
    }

    override fun navigateToOfferOverview(filters: OfferHomeAppliedFilters) {
        openHomeTab(MenuItem.MenuPosition.Offers) { putExtra("OFFER_DEEP_LINK_FILTERS", filters) }
    }

    override fun navigateToBooking(token: String) {
        // Opens the same Bookings tab as navigateToMyBookings but also carries the booking token.
        openHomeTab(MenuItem.MenuPosition.Bookings) { putExtra("EXTRA_BOOKING_TOKEN", token) }
    }

    override fun navigateToJoin(originPropertyId: String?, refererCode: String?) {
        openHomeTab(MenuItem.MenuPosition.Profile) {
            // orEmpty turns a null id into an empty string, so both extras are always stored as
            // String values.
            putExtra("EXTRA_OPEN_JOIN_PROPERTY_ID", originPropertyId.orEmpty())
            putExtra("EXTRA_OPEN_JOIN_REFERER_ID", refererCode.orEmpty())
        }
    }

    override fun navigateToBenefits(isLogged: Boolean) {
        // isLogged alone picks the screen; neither benefits activity gets any extras.
        if (isLogged) {
            activity?.let { activity ->
                val intent = Intent(activity, BenefitsLoggedInActivity::class.java)
                activity.startActivity(intent)
            }
        } else {
            activity?.let { activity ->
                val intent = Intent(activity, HighlightedBenefitsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    override fun navigateToDiscoveryDetail(discoveryFields: DiscoveryFields) {
        activity?.let { activity ->
            val intent = Intent(activity, DiscoveryActivity::class.java)
            intent.putExtra("discovery_fields", discoveryFields)
            activity.startActivity(intent)
        }
    }

    override fun navigateToActivateAccount(activateAccountFields: ActivateAccountPrefilledFields?) {
        activity?.let { activity ->
            val intent = Intent(activity, ActivateAccountActivity::class.java)
            // A null fields value is stored under the key as it is, not skipped.
            intent.putExtra("ACTIVATE_ACCOUNT_FIELDS", activateAccountFields)
            activity.startActivity(intent)
        }
    }

    /**
     * Shared by the tab navigations. extraConfig runs last inside apply, so caller extras land on
     * the same intent and would replace EXTRA_OPEN_WITH_TAB if they reused that key. With the
     * default empty lambda only the tab and flags are set, as in navigateToMyBookings.
     */
    private fun openHomeTab(tab: MenuItem.MenuPosition, extraConfig: Intent.() -> Unit = {}) {
        activity?.let { activity ->
            val intent = Intent(activity, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("EXTRA_OPEN_WITH_TAB", tab)
                extraConfig()
            }
            activity.startActivity(intent)
        }
    }

    override fun navigateToResetPassword() {
        activity?.let { activity ->
            val intent = Intent(activity, ForgottenPasswordActivity::class.java)
            // The forgotten-password screen is always started with this flag set to true.
            intent.putExtra("first_login_attempt_extra", true)
            activity.startActivity(intent)
        }
    }

    override fun navigateToRoomDisplay(hotelCode: String, searchType: RateSearchType, searchPreferences: SearchPreferences) {
        activity?.let { activity ->

            val intent = Intent(activity, RoomDisplayActivity::class.java)
            // "extra_hotel_code" is the same key used for the SpecialOffersActivity and
            // OverviewActivity launches below.
            intent.putExtra("extra_hotel_code", hotelCode)
            intent.putExtra("extra_search_type", searchType)
            intent.putExtra("extra_search_preferences", searchPreferences)
            activity.startActivity(intent)
        }
    }

    override fun navigateToSearchLink() {
        activity?.let { activity ->

            val intent = Intent(activity, SearchResultsPageActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun navigateToHotelOffer(hotelCode: String) {
        activity?.let { activity ->
            val intent = Intent(activity, SpecialOffersActivity::class.java)
            intent.putExtra("extra_hotel_code", hotelCode)
            activity.startActivity(intent)
        }
    }

    override fun navigateToHotelDetail(hotelCode: String) {
        activity?.let { activity ->
            val intent = Intent(activity, OverviewActivity::class.java)
            intent.putExtra("extra_hotel_code", hotelCode)
            activity.startActivity(intent)
        }
    }

    override fun navigateToSearchUi(selectPoints: Boolean) {
        activity?.let { activity ->
            val intent = Intent(activity, SearchBarActivity::class.java)
            // selectPoints is passed straight through to the search bar screen.
            intent.putExtra("extra_search_bar_select_points", selectPoints)
            activity.startActivity(intent)
        }

    }

    override fun navigateToOfferDetail(offer: Offer) {
        // The offer type chooses the screen. SINGLE wraps the code and hotel into SingleOfferData,
        // while MULTI and REGISTRATION pass only the Int code as a cms id. Any other type throws
        // InternalException with ILLEGAL_ARGUMENT before the activity is checked, so it throws
        // even when activity is null.
        val intent = when (offer.type) {
            OfferType.SINGLE -> {
                createBaseSingleOfferIntent(
                    SingleOfferData.from(offer.code, offer.hotel)
                )
            }
            OfferType.MULTI -> createMultiOfferIntent(offer.code)
            OfferType.REGISTRATION -> createRegisterOfferIntent(offer.code)
            else -> throw InternalException(
                problem = InternalProblem.ILLEGAL_ARGUMENT
            )
        }

        // Each intent builder returns null without an activity, and in that case nothing is
        // started.
        intent?.let { activity?.startActivity(it) }
    }

    /**
     * Returns the configured intent from the let block, or null when there is no activity.
     */
    private fun createBaseSingleOfferIntent(offerData: SingleOfferData): Intent? =
        activity?.let { activity ->
            val intent = Intent(activity, SingleOfferDetailActivity::class.java)
            intent.putExtra("extra_single_offer_data", offerData)
            intent
        }

    private fun createMultiOfferIntent(cmsId: Int): Intent? =
        activity?.let { activity ->
            val intent = Intent(activity, OffersMultiHotelActivity::class.java)
            // Multi-hotel and registration offers use different extra keys for the same cms id, so
            // each target screen reads its own key.
            intent.putExtra("extra_multi_offer_cms_id", cmsId)
            intent
        }

    private fun createRegisterOfferIntent(cmsId: Int): Intent? =
        activity?.let { activity ->
            val intent = Intent(activity, RegistrationOfferDetailActivity::class.java)
            intent.putExtra("extra_register_offer_cms_id", cmsId)
            intent
        }
}
