/*
 * Screen contract the presenter drives: showing benefit slides, a notification-status check that
 * the presenter pairs with onNotificationsEnabledResult, and a push permission request, plus
 * loading and alert abilities.
 */
package com.fenleren.hotels.firstlauncher.root.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.firstlauncher.root.domain.HighlightedBenefitSlider

interface FirstLauncherView : LoadingView, AlertView {

    fun displayHighlightedBenefits(highlightedBenefits: List<HighlightedBenefitSlider>)

    fun checkNotificationsEnabled()

    fun requestPushPermissions()
}
