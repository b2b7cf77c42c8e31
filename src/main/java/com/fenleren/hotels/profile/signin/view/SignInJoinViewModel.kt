/*
 * Drives the sign-in screen that also offers joining rewards or activating an account, extending
 * the shared SignInViewModel. Screen actions arrive through onAction and mostly go straight to the
 * router. Account activation instead raises a flag in a state flow that the UI observes and clears
 * with resetNavigateToActivateAccount. A successful sign-in records analytics and then returns
 * with a result.
 */
package com.fenleren.hotels.profile.signin.view

import com.fenleren.hotels.airship.RhgAppLogin
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.language.domain.AppLanguageService
import com.fenleren.hotels.profile.signin.domain.SignInService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SignInJoinViewModel(
    service: SignInService,
    languageService: AppLanguageService,
    private val router: Router,
    private val tagManager: TagManager,
) : SignInViewModel(service, languageService, router) {

    /**
     * One-shot navigation flag: StateFlow skips equal values, so without a reset to false, a
     * second activate click emits nothing.
     */
    private val _navigateToActivateAccount = MutableStateFlow(false)
    val navigateToActivateAccount: StateFlow<Boolean> = _navigateToActivateAccount.asStateFlow()

    init {
        // Runs once per view model instance, at construction.
        tagManager.trackView(ScreenName.SCREENLOGIN.title)
    }

    fun onAction(action: SignInJoinAction) {
        when (action) {
            SignInJoinAction.OnActivateAccountButtonClicked -> onActivateAccountButtonClicked()
            SignInJoinAction.OnBackFromJoinRewardsLogged -> onBackFromJoinRewardsLogged()
            SignInJoinAction.OnDismissButtonClicked -> onDismissButtonClicked()
            SignInJoinAction.OnJoinRewardsButtonClicked -> onJoinRewardsButtonClicked()
        }
    }

    private fun onJoinRewardsButtonClicked() {
        router.navigateToJoinRewards()
    }

    private fun onActivateAccountButtonClicked() {
        _navigateToActivateAccount.value = true
    }

    fun resetNavigateToActivateAccount() {
        _navigateToActivateAccount.value = false
    }

    /**
     * Plain back, unlike the join-rewards return and sign-in success, which both use
     * goToBackResult.
     */
    private fun onDismissButtonClicked() {
        router.goToBack()
    }

    private fun onBackFromJoinRewardsLogged() {
        router.goToBackResult()
    }

    /**
     * The screen data layer and user event data are added before the login event is tracked, and
     * navigation happens last.
     */
    override fun onSignInSuccess(eventData: UserInformationEventData) {
        tagManager.addScreenDataLayer(
            ScreenName.SCREENLOGIN.title,
            ScreenCategory.CATEGORYREWARDS.title,
        )

        tagManager.addEventData(eventData)
        RhgAppLogin().track()
        router.goToBackResult()
    }
}
