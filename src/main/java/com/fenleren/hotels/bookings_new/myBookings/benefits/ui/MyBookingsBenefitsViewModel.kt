/*
 * Holds the booking benefits screen state in a StateFlow that the UI collects. Creating the view
 * model starts a background load of the benefits footer from the repository. The caller then
 * pushes in the benefit list, crowd, points and member tier through setBenefits and setTierType.
 * Each write uses update with copy, so fields from these separate sources merge rather than
 * overwrite one another. UI actions go through onUiAction, and the Discover action reads the
 * stored tier, so setTierType should run before it.
 */
package com.fenleren.hotels.bookings_new.myBookings.benefits.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.benefitsloyalty.domain.Benefits
import com.fenleren.hotels.bookings_new.myBookings.benefits.domain.MyBookingsBenefitsRepository
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.main.router.MainRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MyBookingsBenefitsViewModel(
    private val mainRouter: MainRouter?,
    private val myBookingsBenefitsRepository: MyBookingsBenefitsRepository,
    private val tagManager: TagManager,
) : ViewModel() {
    private val _state = MutableStateFlow(MyBookingsBenefitsState())
    var state: StateFlow<MyBookingsBenefitsState> = _state.asStateFlow()

    init {
        getBenefitsFooter()
    }

    fun setBenefits(
        list: List<Benefits>,
        crowd: Crowd?,
        pointsEarned: Int?
    ) {
        // Records the screen view on every call, not only the first.
        tagManager.trackAirshipScreen(ScreenName.SCREENREWARDSMYRESERVATIONSSEEBENEFITS.title)
        _state.update {
            it.copy(
                benefitItems = list.map { benefit -> BenefitItemModel(benefit) },
                crowd = crowd,
                pointsEarned = pointsEarned
            )
        }
    }

    fun setTierType(tierType: TierType) {
        _state.update { it.copy(memberTier = tierType) }
    }

    private fun getBenefitsFooter() {
        launch {
            // A failure, whether thrown or surfaced by getOrThrow, is silently dropped, and the
            // state keeps its previous benefitsFooter.
            runCatching { myBookingsBenefitsRepository.getBenefitsFooter().getOrThrow() }
                .onSuccess { footer ->
                    _state.update { state ->
                        state.copy(benefitsFooter = footer)
                    }
                }
        }
    }

    fun onUiAction(action: MyBookingBenefitsAction) {
        when (action) {
            is MyBookingBenefitsAction.OpenDiscover -> onClickDiscover()
        }
    }

    private fun onClickDiscover() {
        // Does nothing when no router was injected.
        mainRouter?.navigateToBenefits(
            defaultTab = state.value.memberTier
        )
    }
}
