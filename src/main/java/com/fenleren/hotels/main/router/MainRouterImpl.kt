/*
 * Switches the main activity's content among separate navigation lines (home, offers, bookings,
 * profile, more), each an ordered list of fragment tags kept in `stacks` under its prefix name,
 * and shows one fragment at a time in the activity's container. The root-or-last methods pick a
 * line and either reuse the fragment behind its last tag or create a root and record its tag.
 * `navigateToFragment` puts every other screen on the line chosen from the fragment's base type:
 * it appends a new tag or rewinds to an existing one. `goToBack` pops the current line, and
 * several destinations start separate activities that leave the lines untouched. `currentPrefix`
 * and `stacks` are shared by every method, so a tag must be recorded or trimmed before `replace`
 * shows its fragment.
 */
package com.fenleren.hotels.main.router

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenleren.hotels.benefitsloyalty.extended.ui.BenefitsExtendedFragment
import com.fenleren.hotels.benefitsloyalty.highlighted.HighlightedBenefitsFragment
import com.fenleren.hotels.bookings.BaseBookingsFragment
import com.fenleren.hotels.bookings.adjustedbooking.view.AdjustedBookingSummaryActivity
import com.fenleren.hotels.bookings.bookingssummary.view.BookingsSummaryFragmentNew
import com.fenleren.hotels.bookings.cancelbooking.CancelBookingFragment
import com.fenleren.hotels.bookings.cancelroom.view.CancelRoomFragment
import com.fenleren.hotels.bookings.confirmcancelbooking.ConfirmCancelBookingFragment
import com.fenleren.hotels.bookings.confirmcancelroom.ConfirmCancelRoomFragment
import com.fenleren.hotels.bookings.missingbookings.view.MissingBookingsFragment
import com.fenleren.hotels.bookings.root.BookingsFragment
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.domain.AdjustVoucherInfo
import com.fenleren.hotels.bookings_new.bookingSummary.vouchers.ui.VoucherAdjustedBookingSummaryActivity
import com.fenleren.hotels.bookings_new.myBookings.view.MyBookingsFragment
import com.fenleren.hotels.callus.view.CallUsActivity
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.CancelReservation
import com.fenleren.hotels.common.domain.CancelReservationInfo
import com.fenleren.hotels.common.domain.CancelRoom
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.contactus.view.ContactUsFragment
import com.fenleren.hotels.featureFlags.FeatureFlagsActivity
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.home.BaseHomeFragment
import com.fenleren.hotels.home.root.view.HomeFragment
import com.fenleren.hotels.main.BaseItemFragment
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.more.BaseMoreFragment
import com.fenleren.hotels.more.aboutmenu.view.AboutMenuViewFragment
import com.fenleren.hotels.more.giftcards.view.GiftCardsFragment
import com.fenleren.hotels.more.ourbrands.OurBrandsActivity
import com.fenleren.hotels.more.root.view.MoreMenuFragment
import com.fenleren.hotels.more.settingsmenu.view.SettingsMenuFragment
import com.fenleren.hotels.more.socialmenu.view.SocialMenuActivity
import com.fenleren.hotels.notification.view.RHGMessageCenterFragment
import com.fenleren.hotels.offers.BaseOffersFragment
import com.fenleren.hotels.offers.newOffers.view.NewOffersFragment
import com.fenleren.hotels.profile.BaseProfileFragment
import com.fenleren.hotels.profile.myaccount.view.MyAccountLoyaltyFragment
import com.fenleren.hotels.revamp.home.ui.HomeComposeFragment
import com.fenleren.hotels.sendemail.view.SendEmailActivity
import com.fenleren.hotels.webview.view.MenuWebViewFragment

class MainRouterImpl(private val mainActivity: MainActivity) : MainRouter {

    /**
     * Taken once at construction, so every transaction below goes through the same activity's
     * manager.
     */
    private val fragmentManager = mainActivity.supportFragmentManager

    /**
     * Login state last used to build the profile line; when a caller passes a different value, the
     * old line is discarded and rebuilt from the matching root.
     */
    private var isLoggedProfile = false
    /**
     * Same role for the bookings line; both flags start false, so the first logged-in visit always
     * rebuilds its line.
     */
    private var isLoggedMyBookings = false

    /**
     * Line that `goToBack` pops and that `getPrefix` falls back to for fragments with none of the
     * known base types.
     */
    private var currentPrefix: Prefix = Prefix.HOME

    // Fragment tag stack per navigation line, keyed by prefix name
    private val stacks = hashMapOf<String, List<String>>()

    /**
     * Checks whichever line `currentPrefix` names, so it means "home has content" only while no
     * other navigation has changed the prefix.
     */
    override fun isPreloadedHome(): Boolean {
        val tags = getTagsByNavLine(currentPrefix)
        return !tags.isNullOrEmpty()
    }

    /**
     * Empty line: build the home root chosen by the feature flag and record its tag; otherwise
     * reuse the fragment behind the line's last tag.
     */
    override fun navigateToHomeRootOrLast() {
        currentPrefix = Prefix.HOME

        var homeFragment: BaseItemFragment?
        var tag: String
        val homeNavLine = getTagsByNavLine(currentPrefix)
        if (homeNavLine.isNullOrEmpty()) {
            homeFragment = if (FeatureFlags.ENABLE_REVAMP_HOME) {
                HomeComposeFragment.newInstance()
            } else {
                HomeFragment.newInstance()
            }
            // Complete tag is the prefix name followed by the fragment's own tag, e.g. "HOME" +
            // fragmentTag.
            tag = getCompleteTag(homeFragment, currentPrefix)
            addTagInNavLine(currentPrefix, tag)
        } else {
            tag = homeNavLine.last()
            homeFragment = findFragment(tag)
        }

        // Null when the tag is still on the line but the fragment manager no longer holds it; in
        // that case the screen is left as it was.
        homeFragment?.let {
            replace(fragmentManager, it, tag)
        }
    }

    /**
     * Same root-or-last steps for the more line, optionally followed by opening the message
     * center.
     */
    override fun navigateToMoreRootOrLast(shouldNavigateToMessageCenter: Boolean) {
        currentPrefix = Prefix.MORE

        var moreFragment: BaseItemFragment?
        var tag: String
        val moreNavLine = getTagsByNavLine(currentPrefix)
        if (moreNavLine.isNullOrEmpty()) {
            moreFragment = MoreMenuFragment.newInstance()
            tag = getCompleteTag(moreFragment, currentPrefix)
            addTagInNavLine(currentPrefix, tag)
        } else {
            tag = moreNavLine.last()
            moreFragment = findFragment(tag)
        }

        moreFragment?.let {
            replace(fragmentManager, it, tag)
        }

        // Runs after the more screen is shown so the message center is placed on top of it; its
        // line comes from `getPrefix`, which falls back to MORE because `currentPrefix` was just
        // set.
        if (shouldNavigateToMessageCenter) {
            navigateToNotifications()
        }
    }

    override fun navigateToOffersRootOrLast() {
        currentPrefix = Prefix.OFFERS

        var offersFragment: BaseItemFragment?
        var tag: String
        val offersNavLine = getTagsByNavLine(currentPrefix)
        if (offersNavLine.isNullOrEmpty()) {
            offersFragment = NewOffersFragment.newInstance()
            tag = getCompleteTag(offersFragment, currentPrefix)
            addTagInNavLine(currentPrefix, tag)
        } else {
            tag = offersNavLine.last()
            offersFragment = findFragment(tag)
        }

        offersFragment?.let {
            replace(fragmentManager, it, tag)
        }
    }

    /**
     * Rebuilds the bookings line when the login state differs from the last one used, or when the
     * call comes from the nav bar; otherwise resumes the last screen.
     */
    override fun navigateToBookingsRootOrLast(isLogged: Boolean, fromNavBar: Boolean) {
        currentPrefix = Prefix.BOOKINGS

        var bookingsFragment: BaseItemFragment?
        var tag: String
        // Example: the last call was logged out (false) and this one is logged in (true); every
        // fragment on the line is removed and a fresh MyBookingsFragment becomes the only tag.
        if (isLoggedMyBookings != isLogged) {
            isLoggedMyBookings = isLogged
            clearAllNavLine(currentPrefix)

            bookingsFragment = getBookingsRootFragmentByState(isLogged)

            tag = getCompleteTag(bookingsFragment, currentPrefix)
            addTagInNavLine(currentPrefix, tag)
        } else {
            val bookingsNavLine = getTagsByNavLine(currentPrefix)
            // Coming from the nav bar always clears the existing line and starts it again from a
            // new root.
            if (bookingsNavLine.isNullOrEmpty() || fromNavBar) {
                clearAllNavLine(currentPrefix)
                bookingsFragment = getBookingsRootFragmentByState(isLogged)

                tag = getCompleteTag(bookingsFragment, currentPrefix)
                addTagInNavLine(currentPrefix, tag)
            } else {
                tag = bookingsNavLine.last()
                bookingsFragment = findFragment(tag)
            }
        }

        bookingsFragment?.let {
            replace(fragmentManager, it, tag)
        }
    }

    /**
     * Unlike the root-or-last variant, this always discards the line and starts a new root.
     */
    override fun navigateToBookingsRoot(isLogged: Boolean) {
        currentPrefix = Prefix.BOOKINGS

        clearAllNavLine(currentPrefix)
        val bookingsFragment = getBookingsRootFragmentByState(isLogged)
        val tag = getCompleteTag(bookingsFragment, currentPrefix)
        addTagInNavLine(currentPrefix, tag)

        // Recorded so a later root-or-last call with the same state resumes this line instead of
        // rebuilding it.
        isLoggedMyBookings = isLogged

        replace(fragmentManager, bookingsFragment, tag)
    }

    private fun getBookingsRootFragmentByState(isLogged: Boolean): BaseItemFragment {
        return if (isLogged) {
            MyBookingsFragment.newInstance()
        } else {
            BookingsFragment.newInstance()
        }
    }

    /**
     * Profile counterpart of the bookings logic, with an extra check that the resumed screen still
     * matches the login state.
     */
    override fun navigateToProfileRootOrLast(isLogged: Boolean) {
        currentPrefix = Prefix.PROFILE

        var profileFragment: BaseItemFragment?
        var tag: String
        if (isLoggedProfile != isLogged) {
            clearAllNavLine(currentPrefix)

            profileFragment = getProfileRootFragmentByState(isLogged)

            tag = getCompleteTag(profileFragment, currentPrefix)
            addTagInNavLine(currentPrefix, tag)
        } else {
            val profileNavLine = getTagsByNavLine(currentPrefix)
            if (profileNavLine.isNullOrEmpty()) {
                profileFragment = getProfileRootFragmentByState(isLogged)

                tag = getCompleteTag(profileFragment, currentPrefix)
                addTagInNavLine(currentPrefix, tag)
            } else {
                tag = profileNavLine.last()
                profileFragment = findFragment(tag)

                // `&&` binds tighter than `||`, so this is two cases: an account screen while
                // logged out, or the highlighted-benefits screen while logged in. Either one is
                // swapped for a new root, which is shown under the existing last tag; the line
                // itself is not changed.
                if (profileFragment is MyAccountLoyaltyFragment && !isLogged || profileFragment is HighlightedBenefitsFragment && isLogged) {
                    profileFragment = getProfileRootFragmentByState(isLogged)
                }
            }
        }

        // Set after every branch, so the next call compares against this state.
        isLoggedProfile = isLogged

        profileFragment?.let {
            replace(fragmentManager, it, tag)
        }
    }

    /**
     * Always discards the profile line and shows a new root for the given state.
     */
    override fun navigateToProfileRoot(isLogged: Boolean) {
        currentPrefix = Prefix.PROFILE

        clearAllNavLine(currentPrefix)
        val profileFragment = getProfileRootFragmentByState(isLogged)
        val tag = getCompleteTag(profileFragment, currentPrefix)
        addTagInNavLine(currentPrefix, tag)

        isLoggedProfile = isLogged

        replace(fragmentManager, profileFragment, tag)
    }

    private fun getProfileRootFragmentByState(isLogged: Boolean): BaseItemFragment {
        return if (isLogged) {
            MyAccountLoyaltyFragment.newInstance()
        } else {
            HighlightedBenefitsFragment.newInstance()
        }
    }

    /**
     * Each of these one-line destinations builds a fresh fragment and hands it to
     * `navigateToFragment`, which chooses the line and either appends the tag or rewinds to it.
     */
    override fun navigateToOffers(scrollToOfferList: Boolean) {
        navigateToFragment(NewOffersFragment.newInstance())
    }

    override fun navigateToNotifications() {
        navigateToFragment(RHGMessageCenterFragment.newInstance())
    }

    override fun navigateToAbout() {
        navigateToFragment(AboutMenuViewFragment.newInstance())
    }

    override fun navigateToSettings() {
        navigateToFragment(SettingsMenuFragment.newInstance())
    }

    override fun navigateToWebViewMoreFragment(link: String) {
        navigateToFragment(MenuWebViewFragment.newInstance(link, MenuItem.MenuPosition.More))
    }

    override fun navigateToWebViewProfileFragment(url: String) {
        navigateToFragment(MenuWebViewFragment.newInstance(url, MenuItem.MenuPosition.Profile))
    }

    override fun navigateToBookingsSummary(bookingRequest: BookingRequest) {
        navigateToFragment(BookingsSummaryFragmentNew.newInstance(bookingRequest))
    }

    override fun navigateToBenefits(hideBottomBar: Boolean, defaultTab: TierType) {
        navigateToFragment(BenefitsExtendedFragment.newInstance(hideBottomBar, defaultTab))
    }

    override fun navigateToBenefitsFromHighlightedBenefits(defaultTab: TierType) {
        navigateToFragment(BenefitsExtendedFragment.newInstance(defaultTab = defaultTab))
    }

    override fun navigateToHighlightedBenefitsSub() {
        navigateToFragment(HighlightedBenefitsFragment.newInstance())
    }

    /**
     * Unlike `navigateToHomeRootOrLast`, this goes through `navigateToFragment`. If the home tag
     * is already on the line, the line is rewound to it.
     */
    override fun navigateToHome() {
        val homeFragment = if (FeatureFlags.ENABLE_REVAMP_HOME) {
            HomeComposeFragment.newInstance()
        } else {
            HomeFragment.newInstance()
        }
        navigateToFragment(homeFragment)
    }

    override fun navigateToCancelRoom(
        cancelRoom: CancelRoom,
        cancelReservationInfo: CancelReservationInfo
    ) {
        navigateToFragment(CancelRoomFragment.newInstance(cancelRoom, cancelReservationInfo))
    }

    override fun navigateToConfirmCancelRoom(
        cancelRoom: CancelRoom,
        cancelReservationInfo: CancelReservationInfo
    ) {
        navigateToFragment(ConfirmCancelRoomFragment.newInstance(cancelRoom, cancelReservationInfo))
    }

    override fun navigateToCancelBooking(
        cancelReservation: CancelReservation,
        cancelReservationInfo: CancelReservationInfo
    ) {
        navigateToFragment(
            CancelBookingFragment.newInstance(
                cancelReservation,
                cancelReservationInfo
            )
        )
    }

    override fun navigateToConfirmCancelBooking(
        cancelReservation: CancelReservation,
        cancelReservationInfo: CancelReservationInfo
    ) {
        navigateToFragment(
            ConfirmCancelBookingFragment.newInstance(
                cancelReservation,
                cancelReservationInfo
            )
        )
    }

    override fun navigateToMissingBooking() {
        navigateToFragment(MissingBookingsFragment.newInstance())
    }

    override fun navigateToContactUs() {
        navigateToFragment(ContactUsFragment.newInstance())
    }

    /**
     * Drops the last tag of the current line. Example: [A, B, C] shows B and saves [A, B]. C is
     * only replaced in the container, not removed from the manager. If the current line has no map
     * entry, nothing happens.
     */
    override fun goToBack() {
        getTagsByNavLine(currentPrefix)?.let { navLine ->
            val list = navLine.dropLast(1)
            if (list.isNotEmpty()) {
                list.last().let { tag ->
                    findFragment(tag)?.let { fragment ->
                        replace(fragmentManager, fragment, tag)
                    }
                }
                // Saved even when B's fragment is missing from the manager, so the line still
                // shrinks by one.
                saveTags(currentPrefix, list)
            } else if (currentPrefix == Prefix.HOME) {
                // With only one tag left on the home line, back leaves the activity; on any other
                // line, it returns to home.
                mainActivity.finish()
            } else {
                navigateToHomeRootOrLast()
            }
        }
    }

    /**
     * Picks the line, then checks whether the same complete tag is already on it. Example: line
     * [H1, H2, H3] and a fragment tagged H2: the existing H2 instance is reused (or the new one if
     * the manager lost it), H3 is removed, and the line becomes [H1, H2]. Otherwise the tag is
     * appended.
     */
    private fun navigateToFragment(itemFragment: BaseItemFragment) {
        currentPrefix = getPrefix(itemFragment)

        val tag = getCompleteTag(itemFragment, currentPrefix)

        val fragment: BaseItemFragment
        val navLine = getTagsByNavLine(currentPrefix)
        if (!navLine.isNullOrEmpty() && navLine.contains(tag)) {
            fragment = findFragment(tag) ?: itemFragment
            clearNextOnesInNavLine(currentPrefix, tag)
        } else {
            addTagInNavLine(currentPrefix, tag)
            fragment = itemFragment
        }

        // Copies the fresh instance's arguments onto a reused fragment so it shows the data of
        // this call; when no reuse happens, this copies the arguments onto the same object.
        itemFragment.arguments?.let {
            fragment.arguments = it
        }

        replace(fragmentManager, fragment, tag)
    }

    /**
     * Matches the first base type in this order; fragments of none of them join whichever line is
     * current.
     */
    private fun getPrefix(fragment: BaseItemFragment): Prefix =
        when (fragment) {
            is BaseHomeFragment -> Prefix.HOME
            is BaseOffersFragment -> Prefix.OFFERS
            is BaseBookingsFragment -> Prefix.BOOKINGS
            is BaseProfileFragment -> Prefix.PROFILE
            is BaseMoreFragment -> Prefix.MORE
            else -> currentPrefix
        }

    /**
     * Each call adds an unnamed back-stack entry. `commitAllowingStateLoss` lets the commit run
     * even after the activity has saved its state, at the cost of losing the change if that state
     * is restored.
     */
    private fun replace(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        fragmentManager
            .beginTransaction()
            .replace(mainActivity.containerId, fragment, tag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Null when the line was never created or was removed by `clearAllNavLine`.
     */
    private fun getTagsByNavLine(prefix: Prefix): List<String>? {
        return stacks[prefix.name]
    }

    /**
     * Overwrites the whole line; callers pass an already trimmed list.
     */
    private fun saveTags(prefix: Prefix, tags: List<String>) {
        stacks[prefix.name] = tags
    }

    /**
     * `list + tag` builds a new list, so each change replaces the map entry instead of mutating a
     * shared list.
     */
    private fun addTagInNavLine(prefix: Prefix, tag: String) {
        val list = getTagsByNavLine(prefix)
        if (list.isNullOrEmpty()) {
            stacks[prefix.name] = listOf(tag)
        } else {
            stacks[prefix.name] = list + tag
        }
    }

    /**
     * Removes each still-existing fragment in its own transaction, then drops the entry so later
     * lookups see null and rebuild a root.
     */
    private fun clearAllNavLine(prefix: Prefix) {
        val navLine = getTagsByNavLine(prefix)
        if (!navLine.isNullOrEmpty()) {
            navLine.forEach { tag ->
                findFragment(tag)?.let { fragment ->
                    fragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
                }
            }
        }
        stacks.remove(prefix.name)
    }

    /**
     * Caller has already checked that the tag is on the line. If it were absent, `indexOf` would
     * give -1 and the sublist would cover the whole line.
     */
    private fun clearNextOnesInNavLine(prefix: Prefix, tag: String) {
        getTagsByNavLine(prefix)?.let { navLine ->
            if (navLine.isNotEmpty()) {
                val tags = navLine.subList(navLine.indexOf(tag) + 1, navLine.size)
                tags.forEach { almostRemovedTag ->
                    findFragment(almostRemovedTag)?.let { fragment ->
                        fragmentManager
                            .beginTransaction()
                            .remove(fragment)
                            .commitAllowingStateLoss()
                    }
                }
                // Example: line [A, B, C] and tag B gives tags [C] and keeps [A, B]. Set
                // subtraction also drops any earlier copies of the removed tags.
                val remainingTags = navLine - tags.toSet()
                saveTags(prefix, remainingTags)
            }
        }
    }

    /**
     * The nullable cast lets a missing tag return null, but a fragment of another type stored
     * under that tag would throw a ClassCastException.
     */
    private fun findFragment(tag: String): BaseItemFragment? {
        return fragmentManager.findFragmentByTag(tag) as BaseItemFragment?
    }

    /**
     * Two fragments with equal fragmentTag on one line get the same complete tag, which is how
     * `navigateToFragment` detects a screen that is already open.
     */
    private fun getCompleteTag(fragment: BaseItemFragment, prefix: Prefix): String {
        return prefix.name + fragment.fragmentTag
    }

    /**
     * Delegates to the shared back logic; the same holds for the highlighted-benefits variant
     * below.
     */
    override fun goToBackFromContact() {
        goToBack()
    }

    /**
     * Activity destinations like this one are started outside the navigation lines, so `stacks`
     * and `currentPrefix` stay as they were.
     */
    override fun navigateToCallUs() {
        val intent = Intent(mainActivity, CallUsActivity::class.java)
        mainActivity.startActivity(intent)
    }

    override fun goToBackFromHighlightedBenefits() {
        goToBack()
    }

    /**
     * Shows a new settings screen on its own line, without recording or trimming any tag, so the
     * line keeps whatever it held before.
     */
    override fun onLanguageChanged() {
        val fragment = SettingsMenuFragment()
        currentPrefix = getPrefix(fragment)
        val tag = getCompleteTag(fragment, currentPrefix)

        replace(fragmentManager, fragment, tag)
    }

    override fun navigateToSendEmail(action: String, contactMethod: String) {
        val intent = Intent(mainActivity, SendEmailActivity::class.java)
        intent.putExtras(SendEmailActivity.getPreparedExtras(action, contactMethod))
        mainActivity.startActivity(intent)
    }

    override fun navigateToOurBrands() {
        val intent = Intent(mainActivity, OurBrandsActivity::class.java)
        mainActivity.startActivity(intent)
    }

    override fun navigateToSocialMenu() {
        val intent = Intent(mainActivity, SocialMenuActivity::class.java)
        mainActivity.startActivity(intent)
    }

    override fun navigateToGiftCards() {
        navigateToFragment(GiftCardsFragment.newInstance())
    }

    override fun navigateToAdjustedBookingSummary(hash: String) {
        val intent = Intent(mainActivity, AdjustedBookingSummaryActivity::class.java)
        // The receiving activity must read the hash under this same key.
        intent.putExtra("extra_hash", hash)
        mainActivity.startActivity(intent)
    }

    override fun navigateToVoucherAdjustedBookingSummary(
        adjustVoucherInfo: AdjustVoucherInfo,
        isDeleteVoucher: Boolean
    ) {
        val intent = Intent(mainActivity, VoucherAdjustedBookingSummaryActivity::class.java)
        // `putExtra` only accepts this object through its Parcelable or Serializable overloads, so
        // `AdjustVoucherInfo` must be one of those; the keys must match what the activity reads.
        intent.putExtra("extra_adjusted_voucher_info", adjustVoucherInfo)
        intent.putExtra("extra_is_delete_voucher", isDeleteVoucher)
        mainActivity.startActivity(intent)
    }

    override fun openFeatureFlagsConfig() {
        val intent = Intent(mainActivity, FeatureFlagsActivity::class.java)
        mainActivity.startActivity(intent)
    }
}
