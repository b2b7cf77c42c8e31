package com.fenleren.hotels.roomdisplay.root.presentation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.WebViewNavigator
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Rate
import com.fenleren.hotels.common.domain.RateCategory
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.domain.RoomDisplayPaymentMethod
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.getLowestLoyaltyRateId
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.data.entity.CategoryEntity
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryDestination
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.fenleren.hotels.roomdisplay.root.domain.RoomDisplayService
import com.fenleren.hotels.roomdisplay.root.presentation.view.adapter.RoomChildViewHolder
import com.fenleren.hotels.roomdisplay.root.presentation.view.filters.RateFilters
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.CategoryTabViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RateViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.RoomViewModel
import com.fenleren.hotels.roomdisplay.root.presentation.viewmodel.filterByPaymentMethodRoomViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.funktionale.either.Either

class RoomDisplayPresenter : ViewModel(), RoomChildViewHolder.RateListener, WebViewNavigator {

    private var freeUpgradeVipBreakfast: Boolean = false
    private lateinit var hotelCode: String

    private lateinit var searchPreferences: SearchPreferences

    private lateinit var rateSearchType: RateSearchType

    private lateinit var settingsService: SettingsService

    private lateinit var exchangeRate: ExchangeRate

    private lateinit var _navigateToSpecialRates: MutableStateFlow<SearchPreferences?>
    private lateinit var router: Router

    private lateinit var _navigateToOccupancy: MutableStateFlow<SearchPreferences?>

    private lateinit var _navigateToDestination: MutableStateFlow<SearchPreferences?>

    private lateinit var _navigateToCalendar: MutableStateFlow<SearchPreferences?>

    private fun getAdapterSettings() {
        launch {
            settingsService.getSettingsPreference().inlineFlatMap { settingsPreferences ->
                getView()?.setUpListView(!settingsPreferences.isCurrentlyInUK, settingsPreferences.isTaxIncluded, getShowTooltip())
                // Returning Right keeps the chain successful. When getView() is null, the list
                // setup is skipped.
                Either.Right(Unit)
            }
        }
    }

    fun navigateToHotelMap() {
        router.navigateToHotelMap(hotelCode)
    }

    private lateinit var rooms: List<Room>

    /**
     * A StateFlow drops a value equal to its current one, so reopening with unchanged preferences
     * emits nothing new.
     */
    fun openLocationAutocomplete() {
        _navigateToDestination.value = searchPreferences
    }

    fun openOccupancy() {
        _navigateToOccupancy.value = searchPreferences
    }

    fun openCalendar() {
        _navigateToCalendar.value = searchPreferences
    }

    fun openSpecialRates() {
        _navigateToSpecialRates.value = searchPreferences
    }

    fun reloadSearch(preferences: SearchPreferences) {
        launch {
            service.saveSearchPreferences(preferences)

            // Read the points flag before the reset so points mode carries into the new search
            // while every other filter is cleared.
            val isPointsEnabled = rateFilters.points
            rateFilters = RateFilters()

            viewReady(isPointsEnabled)
        }
    }

    var rateFilters: RateFilters = RateFilters()

    private lateinit var service: RoomDisplayService

    private lateinit var category: RateCategory

    private lateinit var rates: List<Rate>

    /**
     * Keeps rates that show for the category, match the search unless it is a Lowest search, and
     * pass the filters. A rate counts for the room by roomId, or by alternateId when that is
     * non-empty. The lowest loyalty rate id is taken from all rates, not the filtered ones.
     */
    private fun getRatesByRoomId(roomId: String, alternateId: String, category: RateCategory, paymentMethod: RoomDisplayPaymentMethod): List<RateViewModel> {
        return rates
            .filter {
                it.shouldShowForCategory(isUserTier(), category)
            }
            // A lowest-rate search keeps every rate, otherwise only the ones matching the search
            .filter { rateSearchType == RateSearchType.Lowest || it.matchesSearch }
            .applyRateFilters(paymentMethod, rateFilters)
            .asSequence()
            .filter { rate ->
                rate.isForRoom(roomId) || (!alternateId.isNullOrEmpty() && rate.isForRoom(alternateId))
            }
            .map { rate ->
                RateViewModel(rate,
                    rateSearchType.id,
                    exchangeRate,
                    rates.getLowestLoyaltyRateId(),
                    searchPreferences.hasVoucher,
                    freeUpgradeVipBreakfast = freeUpgradeVipBreakfast
                )
            }
            .toList()
    }

    /**
     * Yields one tab per category name, taken from the first surviving rate after tier-discount
     * re-categorisation, ordered by category index. A kept rate with a null averagePrice makes the
     * !! throw.
     */
    private fun createCategories(paymentMethod: RoomDisplayPaymentMethod, rateFilters: RateFilters): List<CategoryTabViewModel> {
        return rates
            .filter { CategoryEntity.entries.any { category: CategoryEntity ->
                    it.shouldShowForCategory(isUserTier(), RateCategory.get(category.name)) } }
            .filter { rateSearchType == RateSearchType.Lowest || it.matchesSearch }
            .applyRateFilters(paymentMethod, rateFilters)
            .asSequence()
            .filter { rate ->
                rooms.any(rate::isForRoom)
            }
            .map { it.changeCategoryIfTierDiscount(isUserTier()) }
            .distinctBy { rate -> rate.category.name }
            .sortedBy { it.category.index }
            .map { rate ->
                CategoryTabViewModel(rate.category, rate.averagePrice!!.convertPriceNullable(exchangeRate))
            }
            .toList()
    }

    /**
     * Same category, search and room checks as createCategories, but with no payment-method or
     * rate filters and no tier re-categorisation.
     */
    fun getRates(): List<Rate> {
        return rates
            .filter { CategoryEntity.entries.any { category -> it.shouldShowForCategory(isUserTier(), RateCategory.get(category.name)) } }
            .filter { rateSearchType == RateSearchType.Lowest || it.matchesSearch }
            .filter { rate -> rooms.any(rate::isForRoom) }
    }

    private fun togglePaymentMethod(isChecked: Boolean) {

        // Copies only when the flag differs, so an unchanged toggle keeps the same filters
        // instance.
        if(isChecked != rateFilters.points){
            rateFilters = rateFilters.copy(points = isChecked)
        }
    }

    private fun List<RoomViewModel>.applyRoomsRateFilters(
        paymentMethod: RoomDisplayPaymentMethod,
        rateFilters: RateFilters
    ): List<RoomViewModel> {
        // Each flag narrows the list only when set. With all flags off, only the payment-method
        // filter applies.
        return filterByPaymentMethodRoomViewModel(this, paymentMethod)
            .filter { !rateFilters.accessible || it.accessible }
            .filter { !rateFilters.freeCancellation || it.freeCancellation }
            .filter { !rateFilters.breakFast || it.breakFast }
    }

    fun openCategoryGallery() {
        val args = GalleryArgs(hotelCode = hotelCode)
        router.navigateToCompose(GalleryDestination(args))
    }
}
