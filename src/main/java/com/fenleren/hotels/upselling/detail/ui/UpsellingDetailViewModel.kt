/*
 * Drives the upselling detail screen: it watches the in-memory upselling item from the service,
 * maps each emission into an immutable UpsellingDetailState, and handles UI events. The UI sends
 * user actions through onUIEvent, and every state change goes through _state.update with copy, so
 * state changes only inside this class. The first item emission sets the lateinit identifiers, and
 * modifyPreBookingUpsell and the navigation handlers rely on them. After a successful change, and
 * on back press when the item requires an update, the item is written back to memory with
 * requiresUpdate cleared.
 */
package com.fenleren.hotels.upselling.detail.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.upselling.domain.UpsellingService
import com.fenleren.hotels.upselling.ui.UpsellingDestination
import com.fenleren.hotels.upselling.ui.UpsellingItemModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.threeten.bp.LocalDate

class UpsellingDetailViewModel(
    private val service: UpsellingService,
    private val navigator: Navigator<UpsellingDestination>
): ViewModel() {

    /**
     * This field and the other lateinit identifiers are assigned only when the service emits a
     * non-null item, so reading them before that throws UninitializedPropertyAccessException.
     */
    lateinit var roomReservationId: String
    /**
     * Holds the latest emitted item and becomes null again if the service emits null.
     */
    private var upsellingItemModel: UpsellingItemModel? = null
    lateinit var stayOptionCode: String
    lateinit var prebookingId: String

    private val _state = MutableStateFlow(UpsellingDetailState())
    val state: StateFlow<UpsellingDetailState> = _state.asStateFlow()

    init {
        launch {
            // Each emission overwrites the cached model and the identifiers, so later events
            // always act on the most recent item.
            service.getUpsellingItemInMemory().collect {
                upsellingItemModel = it
                it?.let { itModel ->
                    roomReservationId = itModel.roomReservationId
                    prebookingId = itModel.prebookingId
                    stayOptionCode = itModel.code
                    // When no update is pending, every displayed field is refreshed. Otherwise
                    // only type and actionType change, and the earlier content, stock and price
                    // stay as they were.
                    if(!itModel.requiresUpdate){
                        _state.update {d ->
                            d.copy(
                                imageUrl = itModel.image?.url,
                                title = itModel.title,
                                description = itModel.description,
                                termsAndConditions = itModel.termsAndConditions,
                                type = itModel.getUpsellingDetailType(),
                                actionType = itModel.getActionType(),
                                stock = itModel.getDetailStock(),
                                priceLabel = itModel.getPriceWithLabel(true)
                            )
                        }
                    }else{
                        _state.update {d ->
                            d.copy(
                                type = itModel.getUpsellingDetailType(),
                                actionType = when(itModel.getActionType()){
                                    // An item that requires an update already has its dates
                                    // chosen, so a SELECT_DATE action becomes ADD and the
                                    // call-to-action commits instead of reopening the day picker.
                                    UpsellingDetailActionType.SELECT_DATE -> UpsellingDetailActionType.ADD
                                    else -> itModel.getActionType()
                                }
                            )
                        }
                    }

                }
            }
        }
    }

    fun onUIEvent(uiEvent: UpsellingDetailUIEvent){
        when(uiEvent){
            is UpsellingDetailUIEvent.OnCounterChanged -> onCounterChanged(uiEvent.quantity)
            UpsellingDetailUIEvent.OnCTAClicked -> onCTAClicked()
            UpsellingDetailUIEvent.OnDismissError -> onDismissError()
            UpsellingDetailUIEvent.OnModifyClicked -> onModifyClicked()
            UpsellingDetailUIEvent.OnTermsConditionsClicked -> onTermsConditionsClicked()
            UpsellingDetailUIEvent.OnBackPressed -> onBackPressed()
        }
    }

    /**
     * Reads the action type at click time. A null action type or any other value makes the click a
     * no-op.
     */
    private fun onCTAClicked() {
        val actionType = state.value.actionType
            when(actionType) {
                UpsellingDetailActionType.ADD, UpsellingDetailActionType.UPDATE -> {
                    modifyPreBookingUpsell(true)
                }
                UpsellingDetailActionType.SELECT_DATE -> {
                    navigator.navigate(UpsellingDestination.Day)
                }
                UpsellingDetailActionType.REMOVE -> {
                    modifyPreBookingUpsell(false)
                }
                else -> {}
        }
    }

    private fun onModifyClicked() {
        navigator.navigate(UpsellingDestination.Day)
    }

    private fun onDismissError() {
        _state.update{ d ->
            d.copy(
                error = null
            )
        }
    }

    private fun onTermsConditionsClicked() {
        // Flips the current flag, so each click alternately shows and hides the terms.
        _state.update { d ->
            d.copy(showTermsConditions = !state.value.showTermsConditions)
        }
    }

    private fun onBackPressed() {
        val itModel = upsellingItemModel
        // Clears the pending-update flag in memory before leaving. The write runs in its own
        // coroutine, and navigation does not wait for it.
        if(itModel != null && itModel.requiresUpdate) {
            launch {
                upsellingItemModel?.copy(
                    requiresUpdate = false
                )?.let { model ->
                    service.setUpsellingItemInMemory(model)
                }
            }
        }
        navigator.backTo()
    }

    private fun onCounterChanged(quantity: Int){
        // If stock is null, the copy leaves it null, so counter changes are dropped for items
        // without detail stock.
        _state.update { p ->
            p.copy(
                stock = p.stock?.copy(
                    quantity = quantity
                )
            )
        }
    }

    private fun modifyPreBookingUpsell(addUpsell: Boolean) {
        launch {
            // Loading is switched on before the request, and both fold branches switch it off
            // again.
            _state.update { it.copy(isLoading = true) }
            val response =
                service.modifyPrebookingUpsell(
                    prebookingId = prebookingId,
                    stayOptionCode = stayOptionCode,
                    roomReservationId = roomReservationId,
                    addUpsell = addUpsell,
                    effectiveDates = upsellingItemModel?.getSelectedDates(),
                    quantity = upsellingItemModel?.sumToContractedQuantity(
                        _state.value.stock?.quantity.orZero()
                    )
                )
            // The first lambda handles a failure by showing the error. The second handles success
            // by persisting the item with requiresUpdate cleared and returning to the list
            // destination.
            response.fold(
                { error ->
                    _state.update { dState ->
                        dState.copy(
                            error = error,
                            isLoading = false
                        )
                    }
                },
                {
                    launch {
                        upsellingItemModel?.copy(
                            requiresUpdate = false
                        )?.let { model ->
                            service.setUpsellingItemInMemory(model)
                        }
                    }
                    _state.update { it.copy(isLoading = false) }
                    navigator.backTo(UpsellingDestination.List)
                }
            )
        }
    }

    private fun UpsellingItemModel.getDetailStock(): UpsellingDetailStock?{
        // Detail stock exists only for multi-number items that have stock. Every other item gets
        // null, and the counter stays hidden.
        return if(isMultiNumberType()) stock?.let { UpsellingDetailStock(it, contracted) } else null
    }

    private fun UpsellingItemModel.sumToContractedQuantity(selectedQuantity: Int) =
        if (isMultiNumberType()) (stock?.quantity.orZero() + selectedQuantity) else null

    // Multiple-date stock sends every selected date, otherwise only the first one.
    private fun UpsellingItemModel.getSelectedDates() : List<LocalDate>? {
        // A date item whose stock allows multiple dates sends the whole list. A single-date item
        // sends only its first date, or null when none are selected. A non-date item sends null.
        if (isDateType() && stock?.multiple == true) {
            return selectedStayOptionDates
        } else if (isDateType()) {
            selectedStayOptionDates?.firstOrNull()?.let {
                return listOf(it)
            }
        }
        return null
    }

    private fun Int?.orZero(): Int = this ?: 0
}
