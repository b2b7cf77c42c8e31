/*
 * Drives the settings menu screen as a ViewModel that also implements ViewPresenter. start loads
 * the stored preferences and the currency, turns them into the option list for the view, then
 * records a screen view in analytics. Clicks are handled by option type: distance units are
 * written back through SettingsService, while the notification, permission and cookie options open
 * other screens through Router. The view reference is nullable, so the menu update is skipped when
 * no view is attached.
 */
package com.fenleren.hotels.more.settingsmenu.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.more.settingsmenu.view.SettingsMenuViewModel
import org.funktionale.either.Either

class SettingsMenuPresenter(
    override var view: SettingsMenuView?,
    private val settingsService: SettingsService,
    private val currencyService: CurrencyService,
    private val router: Router,
    private val mainRouter: MainRouter,
    private val labelManager: LabelManager,
    private val tagManager: TagManager
) : ViewModel(), ViewPresenter<SettingsMenuView> {

    override fun onDestroy() {
        super.onDestroy()
    }
    
    override fun start() {
        launch { 
            // The view is updated only from the innermost lambda, so the menu is shown only once
            // both the preferences lookup and the currency lookup have yielded a value.
            settingsService.getSettingsPreference().inlineFlatMap { settingsPreferences ->
                currencyService.getCurrency().inlineFlatMap { currency ->
                    view?.displaySettingsMenu(makeSettingsMenuViewModel(settingsPreferences, currency))
                    Either.Right(Unit)
                }
                Either.Right(Unit)
            }

            // These analytics calls sit outside the lookup chain, so they run after it whatever
            // its outcome. The screen data layer is set before the view is tracked.
            tagManager.addScreenDataLayer(ScreenName.SCREENMORESETTINGS.title, ScreenCategory.CATEGORYMORE.title)
            tagManager.trackView(ScreenName.SCREENMORESETTINGS.title)
        }
    }

    fun onOptionButtonClicked(option: SettingsMenuViewModel) {
        launch {
            // Currency and language options are also in the menu but match no branch here. They
            // fall to the empty else, so tapping them does nothing.
            when(option) {
                is SettingsMenuViewModel.DistanceUnitsMenuOption -> {
                    // Read-modify-write: the current preferences are copied with only
                    // distanceUnits replaced, so language and the other stored fields are saved
                    // unchanged.
                    settingsService
                        .getSettingsPreference().inlineFlatMap { settingsPreferences ->
                            val newPreferences = settingsPreferences
                                .copy(distanceUnits = option.distanceUnits)

                            Either.Right(newPreferences)
                        }.inlineFlatMap { newPreferences ->
                            settingsService.saveSettingsPreferences(newPreferences)
                            Either.Right(newPreferences)
                        }
                }

                is SettingsMenuViewModel.PushNotificationsMenuOption ->
                    router.navigateToAppNotificationsSettings()

                is SettingsMenuViewModel.AppPermissionsMenuOption ->
                    router.navigateToSettings()

                is SettingsMenuViewModel.CookiesSettingsMenuOption ->
                    router.navigateToCookieActivity()

                else -> {}
            }
        }
    }

    fun onBackButtonClicked() {
        mainRouter.goToBack()
    }

    /**
     * Rows come out in this fixed order. Each takeIf yields null when its flag is false, and
     * listOfNotNull drops it. With both flags off, the list holds four options: currency,
     * language, distance units and push notifications.
     */
    private fun makeSettingsMenuViewModel(settingsPreferences: SettingsPreferences, currency: Currency) : List<SettingsMenuViewModel> {
        return listOfNotNull(
            SettingsMenuViewModel.CurrencyMenuOption(labelManager, currency),

            SettingsMenuViewModel.LanguageMenuOption(labelManager, settingsPreferences.languageName),

            SettingsMenuViewModel.DistanceUnitsMenuOption(labelManager, settingsPreferences.distanceUnits),

            SettingsMenuViewModel.PushNotificationsMenuOption(labelManager),

            SettingsMenuViewModel.AppPermissionsMenuOption(labelManager).takeIf { FeatureFlags.ENABLE_CHINA_DEVELOPMENTS },

            SettingsMenuViewModel.CookiesSettingsMenuOption(labelManager).takeIf { FeatureFlags.ENABLE_ONE_TRUST }
        )
    }
}
