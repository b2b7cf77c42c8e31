/*
 * Supplies one stateless callback that accepts any MyAccountNavigation and discards it without
 * side effects.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

/**
 * As an object, a single instance serves every caller needing this function type.
 */
internal object MembershipTierContentPreviewOnNavigate : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
        // do nothing
    }
}
