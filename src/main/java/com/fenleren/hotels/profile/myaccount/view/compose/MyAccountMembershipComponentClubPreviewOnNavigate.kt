/*
 * Supplies one stateless callback whose invoke ignores each MyAccountNavigation it receives.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * Fits any parameter typed as a MyAccountNavigation-to-Unit function.
 */
internal object MyAccountMembershipComponentClubPreviewOnNavigate : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        // do nothing
    }
}
