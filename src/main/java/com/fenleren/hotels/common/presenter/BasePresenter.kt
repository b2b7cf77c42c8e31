/*
 * ViewModel that sends the app's online state to an interactor and sets up analytics with global
 * event data. Both calls run inside the launch extension and return nothing to the caller.
 */
package com.fenleren.hotels.common.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.uncategorized.GlobalEventData
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.interactor.SetAppOnlineInteractor
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService

class BasePresenter(
    private val setAppOnlineInteractor: SetAppOnlineInteractor,
    private val settingsService: SettingsService,
    private val tagManager: TagManager
) : ViewModel() {

    fun setIsAppOnline(online: Boolean) {
        launch { setAppOnlineInteractor(online) }
    }

    fun initAnalytics(isTablet: Boolean) {
        launch {
            // A failed settings lookup leaves the language code unset
            val preferences: SettingsPreferences? = settingsService.getSettingsPreference().fold({ null }, { it })
            // The language code is null if the lookup failed or the stored preferences have no
            // code. GlobalEventData receives it as it is.
            val languageCode = preferences?.languageCode
            tagManager.addPersistentEventData(GlobalEventData(isTablet, languageCode))
            // Runs inside the same launched block, after the persistent event data has been added.
            tagManager.removeScreenBrandDataLayer()
        }
    }
}
