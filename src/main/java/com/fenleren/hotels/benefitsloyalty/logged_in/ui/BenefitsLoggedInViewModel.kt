/*
 * Drives the logged-in benefits screen by holding one immutable BenefitsLoggedState in a StateFlow
 * that the UI observes. On creation it starts five service requests at once, stores all their
 * results in one state update, and then clears the loading flag. Only after loading ends does it
 * collect the loyalty customer flow, patching just the crowd of the logged-in benefits on each
 * emission. UI events come through onAction and lead to navigation, analytics tracking or clearing
 * the error.
 */
package com.fenleren.hotels.benefitsloyalty.logged_in.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.benefitsloyalty.domain.BenefitsService
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardsModuleModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.benefits.view.BenefitsScreenEvent
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.profile.navigation.AccountDestination
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BenefitsLoggedInViewModel(
    private val service: BenefitsService,
    private val router: Router,
    private val mainRouter: MainRouter?,
    private val tagManager: TagManager,
) : ViewModel() {

    /**
     * The only mutable state; every change goes through update with copy, so observers always
     * receive a new whole state object.
     */
    private val _state = MutableStateFlow(BenefitsLoggedState())

    val state: StateFlow<BenefitsLoggedState> = _state.asStateFlow()

    init {
        launch {
            // Loading is raised before any request starts, so the screen shows progress for the
            // whole fetch.
            _state.update { it.copy(loading = true) }

            val benefitsLoggedIn = async {
                service.getBenefitsLoggedIn()
            }
            val benefitsCards = async {
                // A null cards response gives null cards rather than an empty module model.
                service.getBenefitsCards()?.let {
                    BenefitCardsModuleModel(it)
                }
            }
            val highlightedBenefits = async {
                service.getHighlightedTierBenefits()
            }
            val rewardsFaq = async {
                service.getRewardsFaq()
            }
            val earnRedeem = async {
                service.getBenefitsHowItWorks()
            }

            val asyncRequests = listOf(
                benefitsLoggedIn,
                benefitsCards,
                highlightedBenefits,
                rewardsFaq,
                earnRedeem
            )

            // All five awaits run inside one update, so the state gets every result together and
            // the UI never sees a partly filled screen.
            _state.update {
                it.copy(
                    cards = benefitsCards.await(),
                    benefitsLogged = benefitsLoggedIn.await(),
                    listFeaturedBenefits = highlightedBenefits.await(),
                    earnRedeem = earnRedeem.await(),
                    rewardsFaq = rewardsFaq.await()
                )
            }
            asyncRequests.awaitAll()

            // Loading is cleared only after every result is stored.
            _state.update { it.copy(loading = false) }
            // Crowd updates start after the first load, so there is a benefitsLogged to copy the
            // crowd onto.
            updateCustomerCrowd()
        }
    }

    private suspend fun updateCustomerCrowd() {
        launch {
            service.getLoyaltyCustomerFlow().collect { loyaltyCustomer ->
                _state.update {
                    // Takes the current logged-in benefits and refreshes only the crowd
                    val loggedIn = state.value.benefitsLogged
                    // If benefitsLogged is still null, it stays null. A null customer sets crowd
                    // to null.
                    it.copy(benefitsLogged = loggedIn?.copy(crowd = loyaltyCustomer?.crowd))
                }
            }
        }
    }

    fun onAction(action: BenefitsLoggedAction) {
        when (action) {
            is BenefitsLoggedAction.OpenTierBenefits -> openTierBenefits(action.tierType)
            is BenefitsLoggedAction.GoBack -> goBack()
            is BenefitsLoggedAction.OpenBook -> openBook()
            is BenefitsLoggedAction.NavigateToWebView -> navigateToWebView(action.url)
            is BenefitsLoggedAction.ChangeCrowd -> changeCrowd()
            is BenefitsLoggedAction.DismissErrorDialog -> dismissErrorDialog()
        }
    }

    private fun dismissErrorDialog() {
        // Only the error is reset; the loaded content is kept.
        _state.update { it.copy(error = null) }
    }

    private fun openTierBenefits(tierType: TierType) {
        tagManager.createAndTrack(BenefitsScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTBENEFITS.title)
        // The router is used when mainRouter is null, or when the main router call itself yields
        // null.
        mainRouter?.navigateToBenefits(defaultTab = tierType) ?: router.navigateToBenefitsFromHighlightedBenefits(tierType)
    }

    private fun goBack() {
        mainRouter?.goToBack() ?: router.goToBack()
    }

    private fun openBook() {
        router.navigateToSearchBar()
    }

    private fun navigateToWebView(url: String) {
        router.navigateToCommonWebViewActivity(url)
    }

    private fun changeCrowd() {
        router.navigateToAccount(AccountDestination.RewardsPreference)
    }
}
