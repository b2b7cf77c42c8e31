/*
 * Backs an offers filter screen. On creation it records screen analytics and loads categories,
 * brands and the previously applied filters from the offers service into a Compose-observed model.
 * UI events come in through onAction, and each one rewrites that model through updateModel.
 * Selections stay in the model until apply, which writes them to the service, sends a
 * filter-applied analytics event and navigates back.
 */
package com.fenleren.hotels.offers.newOffers.landing.view.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.hoteldeals.NewOffersFiltersEventData
import com.fenleren.hotels.common.analytics.hoteldeals.activity.OfferFilterAppliedEvent
import com.fenleren.hotels.common.analytics.hoteldeals.view.OffersFiltersScreenEvent
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.offers.newOffers.domain.NewOffersService
import com.fenleren.hotels.offers.newOffers.landing.domain.entities.OfferHomeAppliedFilters
import com.fenleren.hotels.offers.newOffers.landing.view.filterComponents.OffersFiltersAction
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersFilterItemModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.OffersFiltersModel
import com.fenleren.hotels.offers.newOffers.landing.view.models.toDestinationFilter
import com.fenleren.hotels.offers.newOffers.landing.view.models.toModel
import com.fenleren.hotels.offers.newOffers.view.OffersDestination
import kotlinx.coroutines.launch

class OffersFiltersViewModel(
    private val offersService: NewOffersService,
    private val navigator: Navigator<OffersDestination>,
    private val tagManager: TagManager,
) : ViewModel() {

    /**
     * Backed by Compose state, so every reassignment through updateModel triggers recomposition of
     * readers; the private setter keeps this class the only writer.
     */
    var filtersModel: OffersFiltersModel by mutableStateOf(OffersFiltersModel.EMPTY_STATE)
        private set

    init {
        tagManager.createAndTrack(OffersFiltersScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENHOTELDEALSSEARCHFILTERS.title)
        // Runs after both screen-tracking calls, so analytics are recorded even before any filter
        // data arrives.
        loadFilters()
    }

    fun onAction(action: OffersFiltersAction) {
        when (action) {
            is OffersFiltersAction.OnSelectBrand -> applyBrandFilter(action.brand)
            is OffersFiltersAction.OnSelectCategory -> applyCategoryFilter(action.category)
            OffersFiltersAction.OnApplyClicked -> applyFilters()
            OffersFiltersAction.OnClearClicked -> clearFilters()
            OffersFiltersAction.OnBackClicked -> goBack()
            OffersFiltersAction.OnCheckRewards -> toggleRewardsFilter()
            else -> Unit
        }
    }

    /**
     * The three loads suspend one after another in a single coroutine, so the loading flag stays
     * true until categories, brands and applied filters have all returned, and the applied filters
     * are set last, after the options they refer to.
     */
    private fun loadFilters() = viewModelScope.launch {
        updateModel { it.setLoading(true) }
        loadCategories()
        loadBrands()
        loadAppliedFilters()
        updateModel { it.setLoading(false) }
    }


    private suspend fun loadAppliedFilters() {
        val filters = offersService.getAppliedFilters()
        updateModel {
            it.setAppliedFilters(filters.toModel())
        }
    }

    private suspend fun loadCategories() {
        val categories = offersService.getAvailableCategories()
        updateModel {
            it.setCategories(categories)
        }
    }

    private suspend fun loadBrands() {
        // The brands are fetched first, then applied to the current model
        val brands = offersService.getAvailableBrands()
        updateModel {
            it.setBrands(brands)
        }
    }

    private fun applyCategoryFilter(category: OffersFilterItemModel.Category?) {
        launch {
            updateModel {
                it.setSelectedCategory(category)
            }
        }
    }

    private fun applyBrandFilter(brand: OffersFilterItemModel.Brand?) {
        launch {
            updateModel {
                it.setSelectedBrand(brand)
            }
        }
    }


    private fun toggleRewardsFilter() {
        launch {
            updateModel {
                it.toggleRewards()
            }
        }
    }

    private fun applyFilters() {
        launch {
            updateModel {
                it.setLoading(true)
            }
            // The lambda maps the service's current filters to new ones built from the model's
            // applied values, so selections made through the setters above feed in here; a null
            // checkInDate or destinationFilter becomes false. Analytics are sent with exactly the
            // filters the lambda returns.
            offersService.updateFilters { filters ->
                val newFilters = filters.toDestinationFilter(
                    filtersModel.appliedFilters.category,
                    filtersModel.appliedFilters.brand,
                    filtersModel.appliedFilters.checkInDate ?: false,
                    filtersModel.appliedFilters.destinationFilter ?: false,
                    filtersModel.appliedFilters.rewardsMembersOnly,
                )
                sendAnalytics(newFilters)
                newFilters
            }
            updateModel {
                it.setLoading(false)
            }
            // Navigation waits until the update has finished and the loading flag is cleared.
            navigator.backTo()
        }
    }

    /**
     * Only the local model is reset; the service keeps its filters until apply is clicked.
     */
    private fun clearFilters() = viewModelScope.launch {
        updateModel {
            it.resetAllFilters()
        }
    }

    private fun goBack() {
        navigator.backTo()
    }

    /**
     * Public, unlike the other helpers, and also called from inside the updateFilters lambda.
     */
    fun sendAnalytics(filters: OfferHomeAppliedFilters) {
        tagManager.createAndTrack(OfferFilterAppliedEvent, NewOffersFiltersEventData(filters))
    }

    private inline fun updateModel(
        crossinline transform: (OffersFiltersModel) -> OffersFiltersModel,
    ) {
        // The transform always receives the latest model, so consecutive updates build on each
        // other instead of starting from a stale snapshot.
        filtersModel = transform(filtersModel)
    }
}
