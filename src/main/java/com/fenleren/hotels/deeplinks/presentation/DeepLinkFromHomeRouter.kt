/*
 * Turns deep links and direct navigation requests into Android activity launches from the injected
 * context. navigateWithLink asks DeepLinkService to build a link object and, when it gets one,
 * calls that object's open method with this router. Destinations that live in a home tab go
 * through openHomeTab, which restarts MainActivity in a cleared task and passes the tab and any
 * extras. Standalone screens are started with startActivityWithHomeStack, while coupons, the
 * browser and home are started directly with FLAG_ACTIVITY_NEW_TASK.
 */
package com.fenleren.hotels.deeplinks.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsActivity
import com.fenleren.hotels.benefitsloyalty.logged_in.ui.BenefitsLoggedInActivity
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.common.domain.OfferType
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.startActivityWithHomeStack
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
 * Holds no state besides its two constructor dependencies, so each call builds and starts a fresh
 * Intent.
 */
class DeepLinkFromHomeRouter(
    private val context: Context,
    private val deepLinkService: DeepLinkService
) : DeepLinkRouter {

    override suspend fun navigateWithLink(link: String): Boolean {
        // Returns true only when buildDeepLink yields a non-null link, and only after open has
        // run; a null result returns false and starts nothing.
        return deepLinkService.buildDeepLink(link)?.let { deepLink ->
            deepLink.open(this)
            true
        } ?: false
    }


    override fun navigateToMyCoupons() {
        val myAccountIntent = Intent(context, AccountActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an Activity, which
        // Android otherwise rejects.
        myAccountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // AccountActivity receives the route of the MyVouchers destination under "extra:route" to
        // choose which account screen to show.
        myAccountIntent.putExtra("extra:route", AccountDestination.MyVouchers.route)
        context.startActivity(myAccountIntent)
    }

    override fun navigateToBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Data and type are set in one call because setting either alone clears the other, so the
        // resolver matches apps that view this URI as text/html.
        intent.setDataAndType(Uri.parse(url), "text/html")
        context.startActivity(intent)
    }

    override fun navigateToHome(openMessageCenter: Boolean) {
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK discards the current task, so MainActivity becomes its only
            // activity and Back leaves the app.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("EXTRA_NAVIGATE_TO_MESSAGE_CENTER", openMessageCenter)
        }
        context.startActivity(intent)
    }

    override fun navigateToMyAccount(tutorial: Boolean) {
        // The tutorial flag rides along as an extra on the Profile tab launch.
        openHomeTab(MenuItem.MenuPosition.Profile) {
            it.putExtra("MY_ACCOUNT_TUTORIAL", tutorial)
        }
    }

    override fun navigateToMyBookings() {
        openHomeTab(MenuItem.MenuPosition.Bookings)
    }

    override fun navigateToOfferOverview(filters: OfferHomeAppliedFilters) {
        openHomeTab(MenuItem.MenuPosition.Offers) {
            it.putExtra("OFFER_DEEP_LINK_FILTERS", filters)
        }
    }

    override fun navigateToBooking(token: String) {
        // Opens the Bookings tab and carries the token so that tab can show one booking rather
        // than the list.
        openHomeTab(MenuItem.MenuPosition.Bookings) {
            it.putExtra("EXTRA_BOOKING_TOKEN", token)
        }
    }

    override fun navigateToJoin(originPropertyId: String?, refererCode: String?) {
        openHomeTab(MenuItem.MenuPosition.Profile) {
            // Null ids are stored as empty strings, so the receiver always finds String extras
            // under both keys.
            it.putExtra("EXTRA_OPEN_JOIN_PROPERTY_ID", originPropertyId ?: "")
            it.putExtra("EXTRA_OPEN_JOIN_REFERER_ID", refererCode ?: "")
        }
    }

    override fun navigateToBenefits(isLogged: Boolean) {

        // Signed-in users get the logged-in benefits screen; everyone else gets the highlighted
        // benefits screen.
        if (isLogged) {
            Intent(context, BenefitsLoggedInActivity::class.java).startActivityWithHomeStack(context)
        } else {
            Intent(context, HighlightedBenefitsActivity::class.java).startActivityWithHomeStack(context)
        }
    }

    override fun navigateToDiscoveryDetail(discoveryFields: DiscoveryFields) {
        val intent = Intent(context, DiscoveryActivity::class.java).apply {
            putExtra("discovery_fields", discoveryFields)
        }
        intent.startActivityWithHomeStack(context)
    }

    override fun navigateToActivateAccount(activateAccountFields: ActivateAccountPrefilledFields?) {
        val intent = Intent(context, ActivateAccountActivity::class.java).apply {
            // activateAccountFields may be null, in which case the extra is put as null and the
            // screen must cope with no prefilled fields.
            putExtra("ACTIVATE_ACCOUNT_FIELDS", activateAccountFields)
        }
        intent.startActivityWithHomeStack(context)
    }

    /**
     * Shared by the tab-based destinations so every one clears the task the same way; extraConfig
     * defaults to a no-op for tabs that need no extras.
     */
    private fun openHomeTab(
        tab: MenuItem.MenuPosition,
        extraConfig: (intent: Intent) -> Unit = {}
    ) {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("EXTRA_OPEN_WITH_TAB", tab)
                // Runs after the tab extra is set, so a caller's lambda can add extras or
                // overwrite EXTRA_OPEN_WITH_TAB.
                extraConfig(this)
            }
            context.startActivity(intent)
    }

    override fun navigateToResetPassword() {
        val intent = Intent(context, ForgottenPasswordActivity::class.java)
        // Always true here, marking the password reset as coming from a first login attempt.
        intent.putExtra("first_login_attempt_extra", true)
        intent.startActivityWithHomeStack(context)
    }

    override fun navigateToRoomDisplay(
        hotelCode: String,
        searchType: RateSearchType,
        searchPreferences: SearchPreferences
    ) {
        val intent = Intent(context, RoomDisplayActivity::class.java).apply {
            // The same "extra_hotel_code" key is used for the room, special offer and overview
            // screens.
            putExtra("extra_hotel_code", hotelCode)
            putExtra("extra_search_type", searchType)
            putExtra("extra_search_preferences", searchPreferences)
        }
        intent.startActivityWithHomeStack(context)
    }

    override fun navigateToSearchLink() {
        val intent = Intent(context, SearchResultsPageActivity::class.java)
        intent.startActivityWithHomeStack(context)
    }

    override fun navigateToHotelOffer(hotelCode: String) {
        val intent = Intent(context, SpecialOffersActivity::class.java).apply {
            putExtra("extra_hotel_code", hotelCode)
        }
        intent.startActivityWithHomeStack(context)
    }

    override fun navigateToHotelDetail(hotelCode: String) {
        val intent = Intent(context, OverviewActivity::class.java).apply {
            putExtra("extra_hotel_code", hotelCode)
        }

        intent.startActivityWithHomeStack(context)
    }

    override fun navigateToSearchUi(selectPoints: Boolean) {
        val intent = Intent(context, SearchBarActivity::class.java).apply {
            putExtra("extra_search_bar_select_points", selectPoints)
        }

        intent.startActivityWithHomeStack(context)
    }

    override fun navigateToOfferDetail(offer: Offer) {

        // Chooses the screen from offer.type: SINGLE uses code and hotel, while MULTI and
        // REGISTRATION use only the code. Any other type throws InternalException with
        // ILLEGAL_ARGUMENT before an activity is started.
        val intent = when (offer.type) {
            // SingleOfferData.from packs the offer code and hotel into the one object the single
            // offer screen reads.
            OfferType.SINGLE -> createBaseSingleOfferIntent(singleOfferData = SingleOfferData.from(offer.code, offer.hotel))
            OfferType.MULTI -> createMultiOfferIntent(offer.code)
            OfferType.REGISTRATION -> createRegisterOfferIntent(offer.code)
            else -> throw InternalException(problem = InternalProblem.ILLEGAL_ARGUMENT)
        }

        intent.startActivityWithHomeStack(context)
    }

    private fun createBaseSingleOfferIntent(singleOfferData: SingleOfferData): Intent {
        return Intent(context, SingleOfferDetailActivity::class.java).apply {
            putExtra("extra_single_offer_data", singleOfferData)
        }
    }

    private fun createMultiOfferIntent(offerId: Int): Intent {
        return Intent(context, OffersMultiHotelActivity::class.java).apply {
            putExtra("extra_multi_offer_cms_id", offerId)
        }
    }

    private fun createRegisterOfferIntent(offerId: Int): Intent {
        return Intent(context, RegistrationOfferDetailActivity::class.java).apply {
            putExtra("extra_register_offer_cms_id", offerId)
        }
    }

}
