/*
 * Supplies a singleton function that accepts a MyAccountNavigation and does nothing with it.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * Usable anywhere a MyAccountNavigation-to-Unit callback is expected, with no state to reset.
 */
internal object MyAccountMembershipComponentVipPreviewOnNavigate : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        // do nothing
    }
}
