/*
 * Drives the member rewards dialog and its navigation actions. onViewReady runs a chain of service
 * checks inside launch and only publishes state when every check passes. Each early return leaves
 * the state untouched, so the dialog stays hidden. Every user action first clears
 * shouldShowRewardsDialog and then, for the navigation ones, hands off to a router. This keeps the
 * dialog from reappearing when the view collects the state again.
 */
package com.fenleren.hotels.memberrewards.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.memberrewards.domain.MemberRewardsService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MemberRewardsViewModel(
    private val router: Router,
    private val mainRouter: MainRouter,
    private val memberRewardsService: MemberRewardsService,
) : ViewModel() {

    /**
     * The private mutable flow is the only writer; callers see just the read-only state.
     */
    private val _state = MutableStateFlow(MemberRewardsDialogState())
    val state: StateFlow<MemberRewardsDialogState> = _state.asStateFlow()

    fun onViewReady() {
        launch {
            // Checks run in order, and the tier is only fetched once both gates pass. A null tier
            // also stops the flow.
            if (!memberRewardsService.isLoginAfterUpdate()) return@launch
            if (!memberRewardsService.shouldShowDialog()) return@launch
            val tier = memberRewardsService.getUserTier() ?: return@launch
            val summary = memberRewardsService.getMemberRewardsSummary(tier)
            // The dialog is shown only when the summary lookup succeeded; component2 takes the
            // right-hand, success value of the Either.
            _state.update {
                it.copy(
                    shouldShowRewardsDialog = summary.isRight(),
                    memberRewardsSummary = summary.component2(),
                    customerTier = tier
                )
            }
        }
    }

    fun dismissDialog() {
        _state.update {
            it.copy(
                shouldShowRewardsDialog = false
            )
        }
    }

    fun navigateToBenefits() {
        _state.update {
            it.copy(
                shouldShowRewardsDialog = false
            )
        }
        // The flag is cleared before navigating, so the dialog is already gone when the benefits
        // screen opens.
        mainRouter.navigateToBenefits(true)
    }

    fun navigateToDestinationsSearchBar() {
        _state.update {
            it.copy(
                shouldShowRewardsDialog = false
            )
        }
        router.navigateToSearchBar()
    }
}
