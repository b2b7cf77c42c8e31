/*
 * Drives the first-launch screen as a ViewModel. On start it retags the push user as anonymous,
 * asks the view to show the benefit slides, and reads the settings preferences. Those preferences
 * set the push language tag, decide whether to check notifications, and trigger screen analytics.
 * The view reports the notification result through onNotificationsEnabledResult, which asks for
 * permission and records pushDialogShown. Skipping or logging in stores firstLauncher = false,
 * then routes home and closes this screen. settingsPreferences is set only after a successful
 * settings load in start(), so onNotificationsEnabledResult has to come after that.
 */
package com.fenleren.hotels.firstlauncher.root.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.HighlightedBenefitsRouter
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.AnonymousUser
import com.fenleren.hotels.common.domain.LoggedInUser
import com.fenleren.hotels.common.domain.PushTagLanguage
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.common.service.PushTagService
import com.fenleren.hotels.firstlauncher.root.domain.FirstLauncherService
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.notification.AirshipWrapper
import org.funktionale.either.Either

class FirstLauncherPresenter(
    override var view: FirstLauncherView?,
    private val service: FirstLauncherService,
    val settingsService: SettingsService,
    private val pushTagService: PushTagService,
    private var router: Router,
    private val tagManager: TagManager,
    private val airship: AirshipWrapper
) : ViewModel(), ViewPresenter<FirstLauncherView> {

    /**
     * Assigned only in start() from a successful settings load; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingsPreferences: SettingsPreferences

    /**
     * Binds the router to the activity now showing this screen. This presenter outlives a
     * recreated activity, so each new activity binds its own.
     */
    fun bindRouter(router: Router) {
        this.router = router
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun start() {
        launch {
            setFirstLaunchTags()
            startTutorial()

            settingsService.getSettingsPreference()
                .right().map {
                    settingsPreferences = it

                    // Save the push tag language:
                    it.languageCode?.let {
                        // A null language code skips the tag; otherwise the code is passed through
                        // removeFormatOfAppLanguage before saving.
                        pushTagService.saveTage(PushTagLanguage(removeFormatOfAppLanguage(it)))
                    }
                    // Must follow the assignment above, since it reads settingsPreferences.
                    onPushNotificationsSettingsLoaded()
                    tagManager.addScreenDataLayer(ScreenName.SCREENFIRSTLAUNCH.title, ScreenCategory.CATEGORYHOME.title)
                    tagManager.trackView(ScreenName.SCREENFIRSTLAUNCH.title)
                }
        }
    }

    private fun setFirstLaunchTags() {
        pushTagService.deleteTag(LoggedInUser)
        pushTagService.saveTage(AnonymousUser)
    }

    /**
     * Only a disabled result acts: it requests permission and persists pushDialogShown = true, so
     * later starts skip checkNotificationsEnabled.
     */
    fun onNotificationsEnabledResult(areNotificationsEnabled: Boolean) {
        launch {
            if (areNotificationsEnabled.not()) {
                view?.requestPushPermissions()

                settingsService.saveSettingsPreferences(
                    settingsPreferences.copy(pushDialogShown = true)
                )
            }
        }
    }

    private fun onPushNotificationsSettingsLoaded() {
        if (!settingsPreferences.pushDialogShown) {
            view?.checkNotificationsEnabled()
        }
    }

    private fun startTutorial() {
        launch {
            service.getHighlightedBenefits()
                .right().map {
                    view?.displayHighlightedBenefits(it)
                }
        }
    }

    /**
     * Requires the bound router to implement HighlightedBenefitsRouter, otherwise the cast throws
     * ClassCastException.
     */
    fun onDiscoverClicked() = (router as HighlightedBenefitsRouter).navigateToBenefitsFromHighlightedBenefits()

    fun onJoinRewardsButtonClicked() {
        router.navigateToJoinRewards()
    }

    fun onSkipButtonClicked() {
        navigateToHomeAndSaveFirstLauncher()
    }

    fun onUserLogged() {
        navigateToHomeAndSaveFirstLauncher()
    }

    /**
     * Reads preferences afresh instead of using settingsPreferences, so it does not depend on
     * start() having loaded them. On a settings error it neither saves nor navigates.
     */
    private fun navigateToHomeAndSaveFirstLauncher() {
        launch {
            val settingsPreference = settingsService.getSettingsPreference()
            if (settingsPreference is Either.Right) {
                settingsService.saveSettingsPreferences(settingsPreference.r.copy(firstLauncher = false))
                // Home opens only after firstLauncher = false is saved; close() then dismisses
                // this screen.
                router.navigateToHome()
                router.close()
            }
        }
    }

    fun openNotificationSettings() {
        router.navigateToSystemNotificationsSettings()
    }

    fun enableAirshipPush() {
        airship.toggleNotifications(true)
    }
}
