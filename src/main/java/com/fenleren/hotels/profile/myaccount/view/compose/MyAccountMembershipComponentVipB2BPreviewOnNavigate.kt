/*
 * Supplies one shared, stateless MyAccountNavigation callback whose invoke returns immediately,
 * ignoring its argument.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * Holding no state, this object gives the same outcome for any navigation value.
 */
internal object MyAccountMembershipComponentVipB2BPreviewOnNavigate : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        // do nothing
    }
}
