/*
 * Drives the highlighted benefits screen. It loads benefit sections from BenefitsService into one
 * immutable state flow and turns user actions into navigation. Building the ViewModel tracks a
 * screen event and then starts loading. Four requests run together and land in a single state
 * update. Five more sections then load in separate launch blocks, each updating state on its own.
 * Navigation uses mainRouter when it is present and router otherwise.
 */
package com.fenleren.hotels.benefitsloyalty.highlighted

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.benefitsloyalty.domain.BenefitsService
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitCardsModuleModel
import com.fenleren.hotels.benefitsloyalty.ui.model.BenefitsJoinModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.rewards.view.LogOutScreenEvent
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.main.router.MainRouter
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class HighlightedBenefitsViewModel(
    internal val service: BenefitsService,
    private val router: Router,
    private val mainRouter: MainRouter?,
    tagManager: TagManager
) : ViewModel() {

    /**
     * The only mutable state. Every change goes through update with copy, so loaders finishing
     * concurrently each replace just their own fields.
     */
    private val _state = MutableStateFlow(HighlightedBenefitState())
    /**
     * Read-only view of _state for observers.
     */
    var state: StateFlow<HighlightedBenefitState> = _state.asStateFlow()

    /**
     * Tracking runs before loading, once for each ViewModel instance.
     */
    init {
        tagManager.createAndTrack(LogOutScreenEvent)
        loadInformation()
    }

    fun loadInformation() {
        launch {
            // All four async blocks start before the first await, so the requests overlap and the
            // combined wait is about as long as the slowest one.
            val customerResponse = async {
                // A failed user lookup becomes null here, and the screen then treats the user as
                // logged out.
                service.getUserLogged().getOrNull()
            }
            val cards = async {
                // Cards and the join module are wrapped only when the service returns a value;
                // otherwise the state field is set to null.
                service.getBenefitsCards()?.let {
                    BenefitCardsModuleModel(it)
                }
            }
            val joinModel = async {
                service.getBenefitsJoinModule()?.let {
                    BenefitsJoinModel(it)
                }
            }
            val listBenefits = async { service.getHighlightedTierBenefits() }
            val customer = customerResponse.await()
            val cardsModule = cards.await()
            val joinModelResult = joinModel.await()
            val listBenefitsResult = listBenefits.await()
            // Sets loading to true together with the first batch. Only getLanguagesConfiguration
            // sets it back to false.
            _state.update {
                it.copy(
                    joinModule = joinModelResult,
                    cards = cardsModule,
                    listFeaturedBenefits = listBenefitsResult,
                    loading = true,
                    isUserLogged = customer != null
                )
            }
            // These five loaders start only after the first batch is in state, but they do not
            // wait for each other. Their updates can arrive in any order, so loading may turn
            // false before, for example, the carousel arrives.
            getBenefitsDayOne()
            getRewardsFaq()
            getBenefitsHowItWorks()
            getBenefitsCarousel()
            getLanguagesConfiguration()
        }
    }

    /**
     * Maps each UI action to a handler. Actions not listed fall into else and do nothing.
     */
    fun onAction(action: HighlightedBenefitsAction) {
        when (action) {
            HighlightedBenefitsAction.JoinForm -> openJoinForm()
            HighlightedBenefitsAction.DismissError -> dismissError()
            is HighlightedBenefitsAction.OpenTierBenefits -> openTierBenefits(action.tierType)
            is HighlightedBenefitsAction.OpenTermsAndConditions -> openTermsAndConditions(action.url)
            is HighlightedBenefitsAction.OpenLink -> openLink(action.url)
            HighlightedBenefitsAction.GoBack -> goBack()
            HighlightedBenefitsAction.OpenSeeMoreFaqs -> openSeeMoreFaqs()
            else -> Unit
        }
    }

    private fun openJoinForm() {
        router.navigateToJoinRewards()
    }

    private fun dismissError() {
        _state.update {
            it.copy(error = null)
        }
    }

    private fun openTierBenefits(tierType: TierType) {
        // When mainRouter is present it takes over tier navigation and opens benefits on the
        // chosen tier tab.
        if (mainRouter != null) {
            mainRouter.navigateToBenefits(defaultTab = tierType)
        } else {
            router.navigateToBenefitsFromHighlightedBenefits(tierType)
        }
    }

    private fun openTermsAndConditions(link: String) {
        // The given link is appended as a path after a fixed base address, so it is expected to be
        // relative to that base.
        router.navigateToWebViewMoreFragment(
            "https://app.hotels.example/$link"
        )
    }

    private fun openLink(link: String) {
        router.navigateToWebViewMoreFragment(link)
    }

    private fun openSeeMoreFaqs() {
        // The FAQ address comes from the service rather than being built here.
        router.navigateToWebViewMoreFragment(service.getFaqUrl())
    }

    private fun goBack() {
        // Back navigation follows the same rule as tier navigation: mainRouter first, then router.
        if (mainRouter != null) {
            mainRouter.goToBack()
        } else {
            router.goToBack()
        }
    }

    private fun getBenefitsDayOne() {
        launch {
            val benefitsDayOne = async { service.getBenefitsDayOne() }.await()
            // Replaces only benefitsDayOne and leaves the fields written by the other loaders as
            // they are.
            _state.update {
                it.copy(
                    benefitsDayOne = benefitsDayOne
                )
            }
        }
    }

    private fun getRewardsFaq() {
        launch {
            val rewardsFaq = async { service.getRewardsFaq() }.await()
            _state.update {
                it.copy(
                    rewardsFaq = rewardsFaq
                )
            }
        }
    }

    private fun getBenefitsHowItWorks() {
        launch {
            val benefitsEarnRedeem = async { service.getBenefitsHowItWorks() }.await()
            _state.update {
                it.copy(
                    earnRedeem = benefitsEarnRedeem
                )
            }
        }
    }

    private fun getBenefitsCarousel() {
        launch {
            val benefitsCarousel = async { service.getBenefitsCarousel() }.await()
            _state.update {
                it.copy(
                    benefitsCarousel = benefitsCarousel
                )
            }
        }
    }

    private fun getLanguagesConfiguration() {
        launch {
            val languagesConfiguration = async { service.getLanguagesConfiguration() }.await()
            // Clears loading together with the language settings, whether or not the other four
            // section loaders have finished.
            _state.update {
                it.copy(
                    languagesConfiguration = languagesConfiguration,
                    loading = false
                )
            }
        }
    }
}
