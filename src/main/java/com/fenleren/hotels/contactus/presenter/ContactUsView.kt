/*
 * Screen contract the presenter drives: besides alerts, loading and lifecycle from its parent
 * interfaces, it shows the menu list or a not-found state.
 */
package com.fenleren.hotels.contactus.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LifecycleView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.contactus.domain.ContactUsMenu

interface ContactUsView : AlertView, LoadingView, LifecycleView {
    fun displayContacUsMenu(contactUsMenuList: List<ContactUsMenu>)
    fun showContactUsNotFound()
}
