/*
 * Drives the splash screen: it tracks the screen event, shows an animation, loads preferences and
 * a home background, and checks whether the installed version needs an upgrade. viewReady runs
 * first; the upgrade check runs while the animation plays, and the result either marks an upgrade
 * prompt in splashState or hands control back to the view. navigateToApp picks the first screen in
 * a fixed order: deep link, then the privacy policy dialog, then first launch, then home. The
 * remaining methods route to the store, the web or the policy page, and close the screen.
 */
package com.fenleren.hotels.splash.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.home.view.SplashScreenEvent
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.weak
import com.fenleren.hotels.deeplinks.domain.DeepLinkBuildParams
import com.fenleren.hotels.deeplinks.domain.DeepLinkRouter
import com.fenleren.hotels.deeplinks.domain.DeepLinkService
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.splash.domain.ShouldUpdate
import com.fenleren.hotels.splash.domain.SplashService
import com.fenleren.hotels.splash.view.SplashState
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SplashPresenter(
    view: SplashView,
    private val splashService: SplashService,
    private val deepLinkService: DeepLinkService,
    private val tagManager: TagManager,
    private val router: Router,
    private val deepLinkRouter: DeepLinkRouter,
    private val currentVersionApp: String,
) : ViewModel() {

    /**
     * Every use goes through ?., so a call is skipped whenever this delegate yields null.
     */
    private val view: SplashView? by weak(view)

    /**
     * Only viewReady writes this state, and only for the two upgrade outcomes.
     */
    private val _splashState = MutableStateFlow(SplashState())
    val splashState: StateFlow<SplashState> = _splashState.asStateFlow()

    fun viewReady() {
        launch {
            tagManager.createAndTrack(SplashScreenEvent)
            val gifJob = launch { view?.showGif() }

            splashService.refreshPreferences(currentVersionApp)
            splashService.getHomeImage()?.let {
                view?.preloadHomeBackground(it)
            }
            // Started before the join below so the version check overlaps the animation instead of
            // waiting for it.
            val shouldUpdateDef = async { splashService.shouldUpdate(currentVersionApp) }

            // wait for the gif to finish
            gifJob.join()
            // Runs only after the animation job has finished.
            deepLinkService.initInAppNotificationDeeplinks(deepLinkRouter)

            // A mandatory or recommended update sets the first SplashState property to true with
            // the matching display mode; any other result leaves the state unchanged and lets the
            // view continue.
            when (shouldUpdateDef.await()) {
                ShouldUpdate.MANDATORY -> _splashState.update {
                    it.copy(
                        true,
                        SplashState.Display.FORCE_UPGRADE
                    )
                }
                ShouldUpdate.RECOMMENDED -> _splashState.update {
                    it.copy(
                        true,
                        SplashState.Display.RECOMMEND_UPGRADE
                    )
                }
                else -> view?.checkCookiesAndNavigate()
            }
        }
    }

    /**
     * Checks run in order and stop at the first match. A deep link built from the params is opened
     * and returns at once, so no dialog or screen below is shown.
     */
    fun navigateToApp(deepLinkParams: DeepLinkBuildParams?, shouldOpenMessageCenter: Boolean) {
        launch {
            deepLinkService.buildDeepLink(deepLinkParams)?.let {
                it.open(deepLinkRouter)
                return@launch
            }
            val shouldShowPrivacyPolicyDialog = splashService.shouldShowPrivacyPolicyDialog(currentVersionApp)
            if (shouldShowPrivacyPolicyDialog) {
                setUpPrivacyPolicyDialog(shouldOpenMessageCenter)
            } else if (splashService.getIsFirstLauncher()) {
                router.navigateToFirstLauncher()
            } else {
                router.navigateToHome(navigateToMessageCenter = shouldOpenMessageCenter)
            }
        }
    }

    /**
     * The first callback accepts. The second shows the dialog again with false, and a second
     * decline closes the screen.
     */
    private fun setUpPrivacyPolicyDialog(shouldOpenMessageCenter: Boolean) {
        view?.let {
            it.showPrivacyPolicyDialog(
                true,
                {
                    updatePreferencesForPrivacyPolicy()
                    continuePastPrivacyPolicyDialog(shouldOpenMessageCenter)
                },
                {
                    view?.showPrivacyPolicyDialog(
                        false,
                        {
                            updatePreferencesForPrivacyPolicy()
                            continuePastPrivacyPolicyDialog(shouldOpenMessageCenter)
                        },
                        {
                            close()
                        }
                    )
                },
            )
        }
    }

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels it. Callers go on to navigate
     * without waiting for this job.
     */
    private fun updatePreferencesForPrivacyPolicy(): Job =
        viewModelScope.launch {
            splashService.updatePreferencesStoredVersionNumber(currentVersionApp)
        }

    /**
     * Same first-launch or home choice as the end of navigateToApp, used once the dialog is
     * accepted.
     */
    private fun continuePastPrivacyPolicyDialog(shouldOpenMessageCenter: Boolean) {
        if (splashService.getIsFirstLauncher()) {
            router.navigateToFirstLauncher()
        } else {
            router.navigateToHome(navigateToMessageCenter = shouldOpenMessageCenter)
        }
    }

    fun navigateToStore() {
        router.navigateToStore()
        // Closes the splash screen right after the store is opened.
        router.close()
    }

    fun navigateToWeb(link: String) {
        router.navigateToBrowserOrDeepLink(link)
        router.close()
    }

    fun navigateToPrivacyPolicy() {
        // runCatching absorbs a failed policy load, so nothing is shown and no error reaches the
        // caller.
        launch {
            runCatching {
                val policy = splashService.getPrivacyPolicy(TypePolicy.PRIVACY_POLICY).getOrThrow()
                router.navigateToPolicyDialog(PolicyViewModel(policy))
            }
        }
    }

    fun close() {
        router.close()
    }
}
