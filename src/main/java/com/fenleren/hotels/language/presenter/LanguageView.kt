/*
 * Screen contract the presenter drives: shows the language list with the selected code and
 * settings, plus inherited loading and alert display.
 */
package com.fenleren.hotels.language.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.domain.SettingsPreferences

interface LanguageView : LoadingView, AlertView {
    fun displayAppLanguages(languages: List<AppLanguage>, selectedLanguage: String, settingsPreferences: SettingsPreferences)
}
