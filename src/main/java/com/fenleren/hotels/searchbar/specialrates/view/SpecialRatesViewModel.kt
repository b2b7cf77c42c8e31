/*
 * Backs the search bar's special-rates screen. It loads rates from SpecialRatesService into a
 * StateFlow, turns user actions into state changes, and leaves the screen by handing updated
 * SearchPreferences to the routers. The init block seeds the state from the injected
 * SearchPreferences, starts the rate load and records the screen view. When a rate is applied with
 * the voucher toggle on, the code is first checked through VoucherService in a coroutine, with
 * loading set around the check. Without an active voucher the rate is saved at once. From the
 * price calendar, a rate that needs a code but has none is published on navigateToPromotionalCode,
 * where it stays until resetNavigateToPromotionalCode clears it.
 */
package com.fenleren.hotels.searchbar.specialrates.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import com.fenleren.hotels.searchbar.specialrates.domain.SpecialRatesService
import com.fenleren.hotels.voucher.domain.VoucherService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

/**
 * fromPriceCalendar defaults to false; when true it narrows the rate list and enables the
 * promotional-code detour in saveAndNavigateBack.
 */
class SpecialRatesViewModel(
    private val specialRatesService: SpecialRatesService,
    private val voucherService: VoucherService,
    private val searchPreferences: SearchPreferences,
    private val searchBarRouter: SearchBarRouter,
    private val router: Router,
    tagManager: TagManager,
    private val fromPriceCalendar: Boolean = false,
    ) : ViewModel(){

    private val _state: MutableStateFlow<SpecialRatesState> = MutableStateFlow(SpecialRatesState())
    val state: StateFlow<SpecialRatesState> = _state.asStateFlow()

    /**
     * Null means no pending navigation; a non-null value carries the preferences to open the
     * promotional-code step with.
     */
    private val _navigateToPromotionalCode: MutableStateFlow<SearchPreferences?> = MutableStateFlow(null)
    val navigateToPromotionalCode = _navigateToPromotionalCode.asStateFlow()

    init {
        // Each update copies the current value and changes only its own fields, so the rate load
        // and the seeding below do not overwrite each other's fields.
        getSpecialRates()
        // Flexible dates disable the screen, and the saved special rate seeds both the initial and
        // the selected rate.
        _state.update {
            it.copy(
                isEnabled = !searchPreferences.flexibleDates,
                initialRate = searchPreferences.specialRate,
                selectedRate = searchPreferences.specialRate
            )
        }

        // A saved voucher turns the voucher toggle on and pre-fills the field.
        searchPreferences.voucherCode?.let { voucher->
            _state.update { it.copy(
                isActive = true,
                voucher = voucher
            ) }
        }

        tagManager.addScreenDataLayer(ScreenName.SCREENSEARCHSPECIALRATES.title, ScreenCategory.CATEGORYSEARCH.title)
        tagManager.trackView(ScreenName.SCREENSEARCHSPECIALRATES.title)
    }

    fun onAction(action: SpecialRateAction){
        when(action){
            is SpecialRateAction.SpecialRateRemove -> removePromoCode(action.rate)
            is SpecialRateAction.SpecialRateSwipe -> _state.update { it.copy(removeItem = action.rate) }
            is SpecialRateAction.SpecialRateSelected -> _state.update { it.copy(selectedRate = action.rate) }
            is SpecialRateAction.SpecialRateSelectedApply -> _state.update { it.copy(selectedRate = action.rate, navigateOnBackWithPreferences = true) }
            SpecialRateAction.DismissErrorDialog -> dismissErrorDialog()
            SpecialRateAction.DismissRemoveDialog -> dismissSwipeDeleteDialog()
            is SpecialRateAction.SpecialRateOnToggle -> toggleIsActive()
            is SpecialRateAction.OnVoucherChange -> updateVoucher(action.voucher)
            // Does nothing while no rate is selected.
            SpecialRateAction.ApplySpecialRate -> state.value.selectedRate?.let { onApplyClicked(it) }
            SpecialRateAction.GoBack -> navigateToBack()
            SpecialRateAction.ResetSwipeDismiss -> _state.update { it.copy(
                dismiss = false
            ) }
        }
    }

    private fun onApplyClicked(rateSearchType: RateSearchType){
        // Text in the voucher field is ignored while the toggle is off, so the rate is saved
        // without a voucher.
        val voucher = if (_state.value.isActive) _state.value.voucher else null
        voucher?.let { code->
            if (code.isEmpty()){
                _state.update {
                    it.copy(showVoucherFieldMandatory = true)
                }
            }else {
                launch {
                    _state.update {
                        it.copy(loading = true)
                    }
                    // An invalid code clears the field and shows the error dialog; a valid one
                    // saves and leaves with that code.
                    voucherService.isValidVoucher(code).fold(
                        { error ->
                            _state.update {
                                it.copy(
                                    voucher = "",
                                    dialogError = error
                                )
                            }
                        },
                        {
                            saveAndNavigateBack(rateSearchType, code)
                        }
                    )

                    // Runs after either branch, so loading is cleared on success and failure
                    // alike.
                    _state.update {
                        it.copy(loading = false)
                    }
                }
            }
        } ?: saveAndNavigateBack(rateSearchType)
    }

    fun saveAndNavigateBack(rateSearchType: RateSearchType, voucher: String? = null){
        // Null when the rate type does not implement HasRateCode or has no code yet; for example,
        // from the calendar a rate with hasRateCode true and no rateCode goes to the
        // promotional-code step.
        val promoCode = (rateSearchType as? HasRateCode)?.rateCode
        val preferences = searchPreferences.
                    with(rateSearchType)
                    .withVoucher(voucher)
        // From the price calendar, a rate that needs a code but has none asks for the code first
        if (fromPriceCalendar && rateSearchType.hasRateCode && promoCode==null){
            _navigateToPromotionalCode.value = preferences
        }else {
            goBackWithSearchPreferences(preferences)
        }
    }

    fun resetNavigateToPromotionalCode(){
        _navigateToPromotionalCode.value = null
    }

    fun goBackWithSearchPreferences(searchPreferences: SearchPreferences){
        searchBarRouter.goBackWithSearchPreferences(searchPreferences)
    }

    fun navigateToBack(){
        // Only SpecialRateSelectedApply sets this flag; back then finishes with the selected rate,
        // otherwise the screen closes without changing preferences.
        if (state.value.navigateOnBackWithPreferences){
            searchBarRouter.goBackWithSearchPreferencesFinish(
                searchPreferences.with(state.value.selectedRate)
            )
        } else {
            router.close()
        }
    }

    private fun dismissErrorDialog() = _state.update { it.copy(dialogError = null) }
    private fun updateVoucher(newValue: String) = _state.update { it.copy(voucher = newValue, showVoucherFieldMandatory = false) }
    /**
     * dismiss stays true until ResetSwipeDismiss clears it.
     */
    private fun dismissSwipeDeleteDialog() = _state.update {
        it.copy(
            removeItem = null,
            dismiss = true
        )
    }
    /**
     * The voucher text is kept, so turning the toggle back on restores it.
     */
    private fun toggleIsActive() = _state.update { it.copy(isActive = !state.value.isActive) }

    /**
     * Removes the rate, reloads the list, then clears the pending swipe item.
     */
    private fun removePromoCode(removeRate: RateSearchType) {
        launch {
            specialRatesService.removePromoCode(removeRate)
            getSpecialRates()
            _state.update {
                it.copy(removeItem = null)
            }
        }
    }

    private fun getSpecialRates() {
        launch {
            // Drops rates with blank names and, from the price calendar, rates not shown there. An
            // empty result also replaces the previous list in state.
            specialRatesService.getSpecialRates()
                .right()
                .inlineFlatMap { specialRates ->
                    specialRates.filter { it.name.isNotBlank() }
                        .filter { specialRate ->
                            !fromPriceCalendar || specialRate.showInPriceCalendar
                        }
                        .let { rates ->
                        _state.update {
                            it.copy(ratesList = rates)
                        }
                    }
                    Either.Right(Unit)
                }
        }
    }

}
