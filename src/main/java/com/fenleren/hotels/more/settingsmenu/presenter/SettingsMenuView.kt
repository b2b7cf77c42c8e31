/*
 * Screen contract for the settings menu: it renders the presenter's option list, offers a cookies
 * display call and inherits AlertView.
 */
package com.fenleren.hotels.more.settingsmenu.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.more.settingsmenu.view.SettingsMenuViewModel

interface SettingsMenuView : AlertView {
    fun displaySettingsMenu(settingsMenuViewModel: List<SettingsMenuViewModel>)
    fun displayCookies()
}
