/*
 * Declares the main screen view's operations: building or refreshing the menu, opening tabs,
 * showing or hiding a badge, and booking-status or error messages, along with inherited alert,
 * loading and lifecycle behaviour.
 */
package com.fenleren.hotels.main.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LifecycleView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.main.MenuItem

interface MainView: AlertView, LoadingView, LifecycleView {
    fun displayMenu(items: List<MenuItem>)

    fun updateMenu(items: List<MenuItem>)

    fun openTab(tab: MenuItem.MenuPosition)

    fun selectMoreMenuItem()

    fun addNotificationBadgeToMenu(text: String)

    fun hideNotificationBadge()

    fun showBookingPast()

    fun showBookingCanceled()

    fun showHomeOption()

    fun showMenuNotFoundError()
}
