/*
 * Contract the presenter drives: alert and lifecycle support, plus callbacks for the server-error
 * screen, the unread count and the filtered menu list.
 */
package com.fenleren.hotels.more.root.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LifecycleView
import com.fenleren.hotels.more.root.domain.MoreMenu

interface MoreMenuView : AlertView, LifecycleView {

    fun showInternalServerError()

    fun displayNotifications(unreadNotifications: Int)

    fun displayMoreMenu(moreMenuViewModel: List<MoreMenu>)
}
