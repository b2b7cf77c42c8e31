/*
 * Holds the state for an extended benefits screen, which starts on the requested tab or Club. On
 * creation it loads login benefits and customer benefits concurrently and publishes both, with the
 * selected tier, through one state flow. UI actions go back, open a web page or switch the
 * selected tier.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.benefitsloyalty.domain.BenefitsService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.main.router.MainRouter
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BenefitsExtendedViewModel(
    private val benefitsService: BenefitsService,
    private val router: Router,
    private val mainRouter: MainRouter?,
    initialTab: TierType?
) : ViewModel() {

    /**
     * Until loading ends, selectedTier is initialTab, or Club when none was given.
     */
    private val _state = MutableStateFlow(BenefitsExtendedState(initialTab ?: TierType.Club))
    val state: StateFlow<BenefitsExtendedState> = _state.asStateFlow()

    init {
        launch {
            _state.update { it.copy(loading = true) }

            // Both requests start before either is awaited, so they run concurrently.
            val asyncBenefitsLoggedIn = async { benefitsService.getBenefitsLoggedIn() }
            val asyncCustomerBenefits = async { benefitsService.getCustomerBenefits() }

            val benefitsLoggedIn = asyncBenefitsLoggedIn.await()
            // A null login result or a null tier falls back to Club.
            val tierType = benefitsLoggedIn?.tier ?: TierType.Club

            // An explicitly requested tab wins over the member's own tier
            _state.update {
                // The second await on asyncBenefitsLoggedIn returns the finished result without
                // calling the service again.
                it.copy(
                    selectedTier = initialTab ?: tierType,
                    listBenefits = asyncCustomerBenefits.await(),
                    benefitsLoggedIn = asyncBenefitsLoggedIn.await(),
                    loading = false
                )
            }
        }
    }

    fun onAction(action: BenefitsExtendedAction) {
        // GoBack uses mainRouter when present, otherwise router.
        when (action) {
            is BenefitsExtendedAction.GoBack -> mainRouter?.goToBack() ?: router.goToBack()
            is BenefitsExtendedAction.OpenWebView -> router.navigateToCommonWebViewActivity(action.url)
            is BenefitsExtendedAction.SelectNewTier -> {
                // Only the shown tab changes; the loaded lists stay as they are.
                _state.update { it.copy(selectedTier = action.tier) }
            }
        }
    }
}
