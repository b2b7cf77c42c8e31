/*
 * Drives the upselling list screen. It loads a pre-booking, turns each room's stay options into
 * UpsellingItemModel entries and keeps them in one MutableStateFlow of UpsellingScreenState, which
 * UI actions change through onAction. The init block reports the screen to analytics and sets the
 * login flag, while fetchPrebooking builds the items and then adds card images and checks
 * personalized cards. Adding, deleting or changing the quantity of an option goes through
 * modifyStayOption, which calls fetchPrebooking again on success so the list is rebuilt from the
 * service. The item shown on the detail and day screens is passed through the service's in-memory
 * slot, which init mirrors into upsellingItemModel.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.StayOption
import com.fenleren.hotels.featureflags.FeatureFlags

import org.threeten.bp.LocalDate
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.EmptyData
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.BookingCurrencyCodeEventData
import com.fenleren.hotels.common.analytics.booking.BookingPreferencesEventData
import com.fenleren.hotels.common.analytics.booking.BookingPriceSummaryEventData
import com.fenleren.hotels.common.analytics.booking.BookingRateTypeEventData
import com.fenleren.hotels.common.analytics.booking.BookingReservationEventData
import com.fenleren.hotels.common.analytics.booking.BookingStep
import com.fenleren.hotels.common.analytics.booking.HotelEventData
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.deeplinks.SeoEventData
import com.fenleren.hotels.common.analytics.uncategorized.ScreenBrandEventData
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.StayOptionType
import com.fenleren.hotels.common.domain.getEur
import com.fenleren.hotels.common.domain.getUsd
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.upselling.domain.UpsellingService
import com.fenleren.hotels.upselling.ui.UpsellStock
import com.fenleren.hotels.upselling.ui.UpsellingDestination
import com.fenleren.hotels.upselling.ui.UpsellingItemModel
import com.fenleren.hotels.upselling.ui.UpsellingScreenEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

/**
 * Pairs each stay option with its room's reservation id, in room order and then option order. For
 * example, room R1 with options A and B plus room R2 with option A gives (R1,A), (R1,B), (R2,A),
 * so one code can appear once for each room.
 */
fun PreBooking.getStayOptionsByRoomId() =
    rooms.flatMap { room -> room.stayOptions.map { option -> room.roomReservationId to option } }

/**
 * Duplicate codes are dropped and the first occurrence is kept, so personalized cards are
 * requested once per code.
 */
fun PreBooking.getStayOptionsCodes() =
    getStayOptions().map { it.code }.distinct()

/**
 * A multi-date option under the stock management flag keeps all of its effective dates, and this
 * list may be null. Any other option gets at most one date from getSingleDate.
 */
internal fun StayOption.getSelectedDates(): List<LocalDate>? =
    if (FeatureFlags.ENABLE_STOCK_MANAGEMENT && multiple) {
        effectiveDates
    } else {
        // On this branch the result is never null; it is an empty list when no single date is
        // found.
        getSingleDate()
    }

// First effective date, else the only date of the dates list, else nothing
private fun StayOption.getSingleDate(): List<LocalDate> =
    listOfNotNull(effectiveDates?.firstOrNull() ?: datesList?.singleOrNull())

/**
 * prebookingId is used to fetch, modify and ignore the booking. navigateFromCheckout only changes
 * the previous screen name sent to analytics.
 */
class UpsellingViewModel(
    private val router: Router,
    private val prebookingId: String,
    private val navigateFromCheckout: Boolean,
    internal val service: UpsellingService,
    private val tagManager: TagManager,
    val navigator: Navigator<UpsellingDestination>,
) : ViewModel() {

    // Mirror of the service's in-memory item. ReloadPreBooking reads it to decide whether to
    // re-apply a card that still requires an update.
    internal var upsellingItemModel: UpsellingItemModel? = null
    // Internal so that handler classes in this package can update it; the UI reads only the
    // read-only state.
    internal val _state = MutableStateFlow(UpsellingScreenState())
    val state: StateFlow<UpsellingScreenState> = _state.asStateFlow()

    init {
        launch {
            // The in-memory pre-booking is preferred. If none is held and the fetch fails, the
            // result is null and tracking is skipped.
            val preBooking = service.getInMemoryPreBooking()
                ?: service.getPreBooking(prebookingId).getOrNull()

            // Tracking needs both the pre-booking and the search preferences; if either is
            // missing, nothing is tracked.
            preBooking?.let { booking -> service.getSearchPreferences().getOrNull()?.let { trackView(booking, it) } }
            // Set before the collect below, which keeps this coroutine suspended for as long as
            // the flow emits.
            _state.update { it.copy(isUserLogged = service.isUserLogged()) }

            // Keep the item currently held in memory by the service
            service.getUpsellingItemInMemory().collect { item ->
                upsellingItemModel = item
            }
        }
    }

    // Builds two payloads. data is added to the tag manager's event data, and eventData travels
    // with the upselling screen event. The screen is then also reported by name.
    private fun trackView(booking: PreBooking, searchPreferences: SearchPreferences) {
        launch {
            val hotelData = service.getInMemoryUpsellingHotelData()

            // The parts are merged with the EventData plus operator into one payload.
            var data: EventData = BookingReservationEventData(booking) +
                BookingPreferencesEventData(
                    searchPreferences,
                    booking.stayDates.numberOfNights,
                    bookingStep = BookingStep.CHECKOUT_FORM,
                    rateCode = booking.stayOccupancy.rate.code ?: ""
                ) +
                BookingRateTypeEventData(booking.rateSearchType, booking.voucher?.code) +
                ScreenBrandEventData("mall")

            val priceCurrency = booking.priceSummary.totalWithTax?.currency
            // Price data is added only when a total with tax and its currency exist. Otherwise
            // EmptyData keeps the += step uniform.
            data += if (priceCurrency != null && booking.priceSummary.totalWithTax != null) {
                // Each rate helper calls the service on its own, so one currency leads to two
                // exchange-rate requests.
                val exchangeRateEur = priceCurrency.getExchangeRateEur()
                val exchangeRateUsd = priceCurrency.getExchangeRateUsd()
                BookingPriceSummaryEventData(booking.priceSummary, exchangeRateEur, exchangeRateUsd)
            } else {
                EmptyData
            }

            // The previous screen is checkout when the screen was opened from checkout, and room
            // display otherwise.
            var eventData: EventData = UpsellingScreenEvent.Data(
                booking_step = BookingStep.UPSELLING,
                previousScreenName = if (navigateFromCheckout) ScreenName.SCREENCHECKOUT.title else ScreenName.SCREENROOMDISPLAY.title
            )

            // Hotel and SEO data need the hotel. The currency code is added independently of it.
            if (hotelData != null) {
                hotelData.hotel?.let { hotel ->
                    eventData += HotelEventData(hotel, hotelData.rating) +
                        SeoEventData(hotel.globalSeo)
                }
                hotelData.currencyCode?.let { currencyCode ->
                    eventData += BookingCurrencyCodeEventData(currencyCode)
                }
            }

            with(tagManager) {
                addEventData(data)
                createAndTrack(UpsellingScreenEvent, eventData)
                trackAirshipScreen(ScreenName.UPSELLING.title)
            }
        }
    }

    // A failed lookup yields 1.0, so the price event still carries a rate. For example, a failed
    // request for "GBP" reports a EUR rate of 1.0.
    private suspend fun String.getExchangeRateEur(): Double {
        return when (val result = service.getAllExchangeRatesForCurrency(this)) {
            is Either.Left -> 1.0
            is Either.Right -> result.r.getEur()
        }
    }

    // Same fallback of 1.0 on failure, here for the USD rate.
    private suspend fun String.getExchangeRateUsd(): Double {
        return when (val result = service.getAllExchangeRatesForCurrency(this)) {
            is Either.Left -> 1.0
            is Either.Right -> result.r.getUsd()
        }
    }

    // Reloads the pre-booking and rebuilds the item list. Items already in state keep their card
    // fields, so images and personalized texts survive a refresh after each add or delete. Then it
    // fills in missing images and requests personalized cards, clearing isLoading at the end or
    // when an error is stored.
    internal fun fetchPrebooking() {
        launch {
            _state.update {
                it.copy(
                    isLoading = true
                )
            }

            // Started before the pre-booking is loaded so that the card request runs in parallel.
            // It is awaited only when a pre-booking is found.
            val cardImagesRequest = async { service.getUpsellingGenericCards() }

            // On failure the error is stored and loading ends here, because the null result skips
            // the whole block below.
            val prebooking = service.getInMemoryPreBooking()
                ?: service.getPreBooking(prebookingId).fold(
                    { error ->
                        _state.update { it.copy(isLoading = false, error = error) }
                        null
                    },
                    { it }
                )

            // A failed tax lookup counts as tax not included.
            val taxIncluded = service.isTaxIncluded().fold(
                { false },
                { it }
            )

            prebooking?.let {
                // preBookingRooms are numbered from 1. Green housekeeping options never become
                // items. selectedStayOptionType is reset to the first option of the first room on
                // every load, and rooms.first() and stayOptions.first() throw when either list is
                // empty.
                _state.update { current ->
                    current.copy(
                        preBooking = prebooking,
                        preBookingRooms = prebooking.rooms.mapIndexed { index, room ->
                            CheckoutRoomModel(room, index + 1)
                        },
                        upsellingItems = prebooking.getStayOptionsByRoomId()
                            .filter { stayOptions ->
                                stayOptions.second.type != StayOptionType.GREEN_HOUSEKEEPING
                            }
                            .mapNotNull { (roomId, stayOption) ->
                                if (_state.value.upsellingItems.containsStayOption(roomId to stayOption)) {
                                    // The item is matched on the same room and code key that
                                    // containsStayOption checks, so it is found here and kept.
                                    // Amounts, contracted state, stock and dates are refreshed,
                                    // while title, description and image stay as they were. Stock
                                    // is copied only when the item already had some.
                                    _state.value.upsellingItems.findStayOption(roomId to stayOption)?.let { existing ->
                                        existing.copy(
                                            dailyAmount = stayOption.dailyAmount,
                                            totalAmount = stayOption.totalAmount,
                                            dailyAmountBeforeTax = stayOption.dailyAmountBeforeTax,
                                            totalAmountBeforeTax = stayOption.totalAmountBeforeTax,
                                            appliedToAllNights = stayOption.appliedToAllNights,
                                            contracted = stayOption.contracted,
                                            stock = existing.stock?.copy(
                                                quantity = stayOption.quantity,
                                                stockAvailable = stayOption.stockAvailable
                                            ),
                                            selectedStayOptionDates = stayOption.getSelectedDates(),
                                        )
                                    }
                                } else {
                                    // Title and description both start as the option description
                                    // until personalized cards replace them. Stock is only set
                                    // when stock management is enabled.
                                    UpsellingItemModel(
                                        type = stayOption.type,
                                        title = stayOption.description,
                                        description = stayOption.description,
                                        code = stayOption.code,
                                        roomReservationId = roomId,
                                        contracted = stayOption.contracted,
                                        stock = if (FeatureFlags.ENABLE_STOCK_MANAGEMENT) UpsellStock(stayOption) else null,
                                        prebookingId = prebookingId,
                                        dailyAmount = stayOption.dailyAmount,
                                        totalAmount = stayOption.totalAmount,
                                        dailyAmountBeforeTax = stayOption.dailyAmountBeforeTax,
                                        totalAmountBeforeTax = stayOption.totalAmountBeforeTax,
                                        appliedToAllNights = stayOption.appliedToAllNights,
                                        hotelCode = prebooking.hotelCode,
                                        dateRequired = stayOption.dateRequired,
                                        datesList = stayOption.datesList,
                                        checkInDate = prebooking.stayDates.checkInDate,
                                        checkOutDate = prebooking.stayDates.checkOutDate,
                                        selectedStayOptionDates = stayOption.getSelectedDates()
                                    )
                                }
                            },
                        selectedRoom = current.selectedRoom ?: CheckoutRoomModel(
                            prebooking.rooms.first(),
                            1
                        ),
                        selectedStayOptionType = prebooking.rooms.first().stayOptions.first().type,
                        isTaxIncluded = taxIncluded,
                    )
                }

                // Items without an image take the image of the first card of the same type
                cardImagesRequest.await().right().inlineFlatMap { cards ->
                    _state.update { current ->
                        current.copy(
                            upsellingItems = _state.value.upsellingItems.map { upsellingItemModel ->
                                if (upsellingItemModel.image == null) {
                                    // The first card whose type equals the item's type supplies
                                    // the image. When no card has that type, image stays null.
                                    val image = cards.firstOrNull { upsellingCard ->
                                        upsellingCard.type == upsellingItemModel.type
                                    }

                                    upsellingItemModel.copy(
                                        image = image?.image
                                    )
                                } else {
                                    // Items that already have an image, such as personalized ones,
                                    // are left untouched.
                                    upsellingItemModel
                                }
                            }
                        )
                    }
                    // The lambda's result only; the cards are not passed on.
                    Either.Right(Unit)
                }

                // Personalized cards are requested for the hotel and the distinct option codes. On
                // success only isLoading is cleared here; on failure the error is also stored.
                service.getUpsellingPersonalizedCards(
                    hotelCode = prebooking.hotelCode,
                    upsellingCodes = prebooking.getStayOptionsCodes(),
                ).fold(
                    { error -> _state.update { it.copy(isLoading = false, error = error) } },
                    { _state.update { it.copy(isLoading = false) } }
                )
            }
        }
    }

    // Membership is decided only by the pair of room reservation id and code. For example, (R1,
    // "BRK") is found even when amounts differ, but (R2, "BRK") is not.
    private fun List<UpsellingItemModel>.containsStayOption(stayOptionWithRoomId: Pair<String, StayOption>): Boolean {
        return this.map { it.roomReservationId to it.code }
            .contains(stayOptionWithRoomId.first to stayOptionWithRoomId.second.code)
    }

    // Returns the first item with the same room reservation id and code, or null.
    private fun List<UpsellingItemModel>.findStayOption(stayOptionWithRoomId: Pair<String, StayOption>): UpsellingItemModel? {
        return this.find {
            it.roomReservationId == stayOptionWithRoomId.first && it.code == stayOptionWithRoomId.second.code
        }
    }

    fun onAction(action: UpsellingAction) {
        when (action) {
            is UpsellingAction.SelectRoom -> {
                // Sets scrollToTop, which the ScrolledToTop action resets once the UI has
                // scrolled.
                _state.update {
                    it.copy(
                        selectedRoom = action.roomModel,
                        scrollToTop = true
                    )
                }
            }

            is UpsellingAction.TabSelected -> {
                // tabSelected writes the flow while this lambda runs. MutableStateFlow.update
                // retries its lambda when the value changed meanwhile, so the new tab is kept when
                // isTabSelected is set.
                _state.update {
                    tabSelected(action.stayOptionType)
                    it.copy(
                        isTabSelected = true
                    )
                }
            }

            is UpsellingAction.TabAfterSelected -> {
                // Pairs with TabSelected: it clears the flag once the UI has handled the tab tap.
                _state.update {
                    it.copy(
                        isTabSelected = false
                    )
                }
            }

            is UpsellingAction.ListScrolled -> tabSelected(
                _state.value.getActiveTypeByIndex(
                    action.index
                )
            )

            is UpsellingAction.BottomSheetStayOptionSwipe -> _state.update {
                // Holds the swiped item until the sheet is reset or the delete dialog is
                // dismissed.
                it.copy(
                    removeItem = action.upsellingItem,
                )
            }

            is UpsellingAction.BottomSheetResetSwipeDismiss -> _state.update {
                // Clears the pending item and marks that no swipe dismissal happened.
                it.copy(removeItem = null, stayOptionSwipeDismiss = false)
            }

            is UpsellingAction.DismissSwipeDeleteDialog -> _state.update {
                // Clears the pending item and sets stayOptionSwipeDismiss to true, unlike the
                // reset above.
                it.copy(removeItem = null, stayOptionSwipeDismiss = true)
            }

            is UpsellingAction.DeleteStayOption -> modifyStayOption(
                stayOptionCode = action.stayOptionCode,
                roomReservationId = action.roomReservationId,
                addUpsell = false
            )

            is UpsellingAction.AddStayOption -> checkDateOrAddStayOption(
                action.upsellingCard
            )

            is UpsellingAction.ProceedToCheckout -> proceedToCheckout(action.useBackNavigation)

            is UpsellingAction.SeeDetails -> onSeeDetails(action.upsellingCard)

            is UpsellingAction.ReloadPreBooking -> {
                // A held item that still requires an update goes back through the add path.
                // Because that path returns Unit, fetchPrebooking runs only when no item is held
                // or none requires an update.
                upsellingItemModel?.takeIf { upsellingCard -> upsellingCard.requiresUpdate }?.let { upsellingCard ->
                    checkDateOrAddStayOption(upsellingCard)
                } ?: fetchPrebooking()
            }

            is UpsellingAction.DismissErrorDialog -> dismissErrorDialog(action.error)

            is UpsellingAction.ScrolledToTop -> {
                _state.update {
                    it.copy(
                        scrollToTop = false
                    )
                }
            }

            is UpsellingAction.OnUpdateQuantity -> {
                // Quantity 0 removes the option and any other value adds it; see
                // updateStayOptionQuantity.
                updateStayOptionQuantity(action.upsellingCard, action.quantity)
            }
        }
    }

    private fun tabSelected(selectedTab: StayOptionType) {
        _state.update {
            it.copy(
                selectedStayOptionType = selectedTab
            )
        }
    }

    // Date options open the day picker, which works on the item passed through the service. Other
    // options are added at once to the selected room with the item's selected dates. With no
    // selected room, nothing happens.
    private fun checkDateOrAddStayOption(upsellingItemModel: UpsellingItemModel) {
        if (upsellingItemModel.isDateOption()) {
            onSeeDayPicker(upsellingItemModel)
        } else {
            _state.value.selectedRoom?.room?.roomReservationId?.let { roomReservationId ->
                modifyStayOption(
                    upsellingItemModel.code,
                    roomReservationId,
                    true,
                    upsellingItemModel.selectedStayOptionDates
                )
            }
        }
    }

    // For example, quantity 2 sends addUpsell true with quantity 2, and quantity 0 sends addUpsell
    // false with quantity 0. Nothing happens when no room is selected.
    private fun updateStayOptionQuantity(upsellingItemModel: UpsellingItemModel, quantity: Int) {
        _state.value.selectedRoom?.room?.roomReservationId?.let { roomReservationId ->
            modifyStayOption(
                upsellingItemModel.code,
                roomReservationId,
                quantity != 0,
                upsellingItemModel.selectedStayOptionDates,
                quantity
            )
        }
    }

    // The error is always cleared. Only PREBOOKING_NOT_FOUND also clears the in-memory item,
    // ignores the booking and returns to room display, in that order.
    private fun dismissErrorDialog(error: DomainException) {
        _state.update { current ->
            current.copy(
                error = null
            )
        }

        if (error.isApiProblem(ApiProblem.PREBOOKING_NOT_FOUND)) {
            launch {
                service.clearUpsellingItemInMemory()
                service.ignoreBooking(prebookingId)
                router.navigateBackToRoomDisplay()
            }
        }
    }

    // Deleting passes no dates or quantity. On success fetchPrebooking sets isLoading again and
    // clears it when it finishes; on failure the error is stored and loading ends.
    private fun modifyStayOption(
        stayOptionCode: String,
        roomReservationId: String,
        addUpsell: Boolean,
        effectiveDates: List<LocalDate>? = null,
        quantity: Int? = null,
    ) {
        launch {
            _state.update {
                it.copy(
                    isLoading = true
                )
            }
            service.modifyPrebookingUpsell(
                prebookingId = prebookingId,
                stayOptionCode = stayOptionCode,
                roomReservationId = roomReservationId,
                addUpsell = addUpsell,
                effectiveDates = effectiveDates,
                quantity = quantity,
            ).fold(
                { error -> _state.update { it.copy(isLoading = false, error = error) } },
                { fetchPrebooking() }
            )
        }
    }

    // Does nothing until state holds a pre-booking. Back navigation closes this screen; otherwise
    // checkout opens for the pre-booking's own id.
    private fun proceedToCheckout(useBackNavigation: Boolean) {
        _state.value.preBooking?.let { prebooking ->
            if (useBackNavigation) {
                router.close()
            } else {
                router.navigateToCheckout(prebooking.preBookingId)
            }
        }
    }

    // The item is handed to the detail screen only when state holds a pre-booking id, but
    // navigation happens in either case.
    private fun onSeeDetails(upsellingCard: UpsellingItemModel) {
        launch {
            if (state.value.preBooking?.preBookingId != null) {
                service.setUpsellingItemInMemory(upsellingCard)
            }
            navigator.navigate(UpsellingDestination.Detail)
        }
    }

    // Same hand-over as onSeeDetails, leading to the day picker instead.
    private fun onSeeDayPicker(upsellingCard: UpsellingItemModel) {
        launch {
            if (state.value.preBooking?.preBookingId != null) {
                service.setUpsellingItemInMemory(upsellingCard)
            }
            navigator.navigate(UpsellingDestination.Day)
        }
    }

    // With no in-memory pre-booking, the screen closes only if state holds a pre-booking, through
    // proceedToCheckout. Otherwise it closes directly.
    fun checkPrebookingAndNavigate() {
        if (service.getInMemoryPreBooking() == null) {
            proceedToCheckout(true)
        } else router.close()
    }

    // Ignores the booking, clears the in-memory item and closes the screen, in that order, inside
    // one coroutine.
    fun ignoreBookingAndFinish() {
        launch {
            service.ignoreBooking(prebookingId)
            service.clearUpsellingItemInMemory()
            router.close()
        }
    }
}
