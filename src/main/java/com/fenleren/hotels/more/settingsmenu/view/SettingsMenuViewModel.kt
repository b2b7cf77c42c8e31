/*
 * Models each row of the settings menu as a subclass of one sealed type, with a title and an
 * optional displayed value. Labels are resolved through LabelManager when a row is built, so the
 * text does not change later. The language, currency and distance-units rows carry a value. The
 * currency and distance-units rows also keep their domain object for use when tapped.
 */
package com.fenleren.hotels.more.settingsmenu.view

import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.DistanceUnits
import com.fenleren.hotels.labels.LabelManager

sealed class SettingsMenuViewModel(val title: String, val value: String? = null) {

    class LanguageMenuOption(labelManager: LabelManager, languageName: String?) : SettingsMenuViewModel(
        title = labelManager.getLabel(R.string.ppLanguage),
        value = languageName,
    )

    /**
     * currency is kept so the fragment can pass it to the currency launcher.
     */
    class CurrencyMenuOption(labelManager: LabelManager, val currency: Currency) : SettingsMenuViewModel(
        title = labelManager.getLabel(R.string.rdCurrency),
        value = currency.getLongLabel(labelManager),
    )

    /**
     * As a data class, equality compares labelManager and distanceUnits, not the title or value.
     */
    data class DistanceUnitsMenuOption(
        private val labelManager: LabelManager,
        val distanceUnits: DistanceUnits,
    ) : SettingsMenuViewModel(
        title = labelManager.getLabel(R.string.appHomeDistanceUnits),
        value = distanceUnits.getLabel(labelManager),
    )

    /**
     * These rows pass no value, so value stays null.
     */
    class PushNotificationsMenuOption(labelManager: LabelManager) : SettingsMenuViewModel(
        title = labelManager.getLabel(R.string.appHomePushNotificationSettings),
    )

    class CookiesSettingsMenuOption(labelManager: LabelManager) : SettingsMenuViewModel(
        title = labelManager.getLabel(R.string.appHomePrivacyAndCookieCenter),
    )

    class AppPermissionsMenuOption(labelManager: LabelManager) : SettingsMenuViewModel(
        title = labelManager.getLabel(R.string.appHomePermissionsSettings),
    )
}
