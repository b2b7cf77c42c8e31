/*
 * Supplies a singleton MyAccountNavigation handler that performs no navigation, keeps no state and
 * returns Unit.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * No fields exist, so repeated or concurrent calls behave identically.
 */
internal object MyAccountMembershipComponentPremiumB2BPreviewOnNavigate : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        // do nothing
    }
}
