/*
 * Supplies a singleton callback that drops every MyAccountNavigation value without acting on it.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * Implements the function type directly, so it can be passed wherever such a lambda fits.
 */
internal object MyAccountMembershipComponentPremiumPreviewOnNavigate : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        // do nothing
    }
}
