/*
 * Holds the occupancy picker's state and turns its UI events into the occupancy chosen for the
 * search. It exposes three state flows: the view state built from the incoming preferences, an
 * optional per-room list for the expanded picker, and whether the room-limit alert shows. Events
 * go through onUiEvent to private handlers. Quick picks and the expanded picker both end in
 * onApplyClicked, which updates both services and then navigates back.
 */
package com.fenleren.hotels.occupancy.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.Age
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.discovery.filters.domain.DiscoveryFiltersService
import com.fenleren.hotels.occupancy.presenter.model.OccupancyChildAgeModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyRoomsModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyTypeModel
import com.fenleren.hotels.offers.newOffers.bookingwidget.domain.OffersBookingWidgetService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal const val MIN_ROOMS = 1
internal const val MAX_ROOMS = 9
class OccupancyViewModel(
    private val searchPreferences: SearchPreferences,
    private val widgetService: OffersBookingWidgetService,
    private val discoveryFiltersService: DiscoveryFiltersService,
    private val router: Router,
    tagManager: TagManager
) : ViewModel() {

    /**
     * Seeded from the incoming preferences; its occupancySelected decides at init whether the
     * per-room list is prefilled.
     */
    private val _occupancyViewState = MutableStateFlow(OccupancyViewState(searchPreferences))
    val occupancyViewState = _occupancyViewState.asStateFlow()

    /**
     * Stays null until the expanded picker gets rooms, either prefilled at init or reset by
     * onMoreOptionClicked.
     */
    private val _occupancyMoreOptions = MutableStateFlow<List<OccupancyRoomsModel>?>(null)
    val occupancyMoreOptions = _occupancyMoreOptions.asStateFlow()

    /**
     * True while the room-limit alert should show; onAddRoomClicked sets it and the contact and
     * cancel handlers clear it.
     */
    private val _showMaxAlert = MutableStateFlow(false)
    val showMaxAlert = _showMaxAlert.asStateFlow()

    init {
        // When the preselected type is MORE, each saved room maps back to its adults and child
        // ages, so the expanded picker reopens with them.
        if (occupancyViewState.value.occupancySelected == OccupancyTypeModel.MORE) {
            _occupancyMoreOptions.update {
                searchPreferences.searchOccupancy.map {
                    OccupancyRoomsModel(it.adults, getChildren(it).toMutableList())
                }
            }
        }
        // Screen data is added to the data layer before the view is tracked, once per view model.
        with(tagManager) {
            addScreenDataLayer(
                screenName = ScreenName.SCREENSEARCHOCCUPANCY.title,
                screenCategory = ScreenCategory.CATEGORYSEARCH.title
            )
            trackView(ScreenName.SCREENSEARCHOCCUPANCY.title)
        }

    }

    fun onUiEvent(uiEvent: OccupancyUiEvent) {
        when (uiEvent) {
            is OccupancyUiEvent.OnAddRoomClicked -> onAddRoomClicked(
                uiEvent.size,
                uiEvent.isAddRoomEnabled
            )

            is OccupancyUiEvent.OnApplyClicked -> onApplyClicked(uiEvent.occupancyRoomsModel)
            is OccupancyUiEvent.OnOccupancyClicked -> onOccupancyClicked(uiEvent.occupancyModel)
            is OccupancyUiEvent.OnContactUsClicked -> onContactUsClicked()
            is OccupancyUiEvent.OnMoreOptionClicked -> onMoreOptionClicked()
            is OccupancyUiEvent.OnCancelAlertClicked -> onCancelAlertClicked()
        }
    }

    /**
     * A quick pick becomes a single room with its adults and no children, applied at once.
     */
    private fun onOccupancyClicked(occupancyModel: OccupancyModel) {
        onApplyClicked(
            listOf(
                OccupancyRoomsModel(
                    occupancyModel.adults,
                    mutableListOf()
                )
            )
        )
    }

    /**
     * Opening the expanded picker resets it to one room with one adult and drops any prefilled
     * rooms.
     */
    private fun onMoreOptionClicked() {
        _occupancyMoreOptions.update {
            listOf(
                OccupancyRoomsModel(
                    adults = 1,
                    children = mutableListOf()
                )
            )
        }
    }

    /**
     * Each room becomes a SearchOccupancy. Both services get the same list before the router goes
     * back with a copy of the preferences carrying it.
     */
    fun onApplyClicked(occupancyRoomsModel: List<OccupancyRoomsModel>) {
        val occupancy = occupancyRoomsModel.map {
            SearchOccupancy(
                adults = it.adults,
                childrenV2 = it.children.map { child ->
                    // Children without a selected age count as 6 years old.
                    Age(child.childAge ?: 6)
                }
            )
        }
        widgetService.applyOccupancy(newOccupancy = occupancy)
        discoveryFiltersService.applyOccupancy(newOccupancy = occupancy)
        router.goBackWithSearchPreferences(
            searchPreferences.copy(
                searchOccupancy = occupancy
            )
        )
    }

    /**
     * Example: size 8 keeps the alert off and passes true; size 9 or more shows the alert and
     * passes false, so MAX_ROOMS is the cap.
     */
    private fun onAddRoomClicked(size: Int, isAddRoomEnabled: (Boolean) -> Unit) {
        _showMaxAlert.update { size >= MAX_ROOMS }
        isAddRoomEnabled((size >= MAX_ROOMS).not())
    }

    /**
     * Closes the alert before opening the contact screen.
     */
    private fun onContactUsClicked() {
        _showMaxAlert.update { false }
        router.navigateToContact()
    }

    private fun onCancelAlertClicked() {
        _showMaxAlert.update { false }
    }

    /**
     * Turns stored child ages back into picker models by reading each value in childrenAge.
     */
    private fun getChildren(searchOccupancy: SearchOccupancy): List<OccupancyChildAgeModel> {
        return searchOccupancy.childrenAge.map {
            OccupancyChildAgeModel(it.value)
        }
    }
}
