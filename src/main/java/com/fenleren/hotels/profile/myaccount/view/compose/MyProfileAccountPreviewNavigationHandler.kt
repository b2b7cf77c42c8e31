/*
 * Navigation callback that accepts any MyAccountNavigation value and does nothing with it.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.profile.myaccount.view.MyAccountNavigation

private object MyProfileAccountPreviewNavigationHandler : (MyAccountNavigation) -> Unit {
    override fun invoke(navigation: MyAccountNavigation) {
    }
}
