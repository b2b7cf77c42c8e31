/*
 * Drives the special-rate picker screen: it loads the cached search preferences and the list of
 * special rates, turns each SelectRateUiEvent into a new SelectRateState, and on apply or back
 * hands a SearchRateDTO to the previous navigation entry and pops the screen. Apply runs in a
 * fixed order. A rate that needs a code (corporate account, Pac, travel agency) is first checked
 * by validateRateCode. Then checkVoucherCodeAndSaveRate checks the voucher if the toggle is on,
 * saves preferences and navigates. The preferences field and searchRateDTO are shared by these
 * steps, and errors are split into error, codeError and voucherError so each can be shown on its
 * own.
 */
package com.fenleren.hotels.revamp.search.selectrate.ui

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.HasRateCode
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.isPromoCodeProblem
import com.fenleren.hotels.common.extensions.isVoucherProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.revamp.search.selectrate.domain.SearchRateDTO
import com.fenleren.hotels.revamp.search.selectrate.domain.SelectRateService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either
import java.util.Locale

/**
 * Holds the same text as the literal key used below when the result is written into the previous
 * back-stack entry's saved state.
 */
const val SEARCH_PREF_RATE_NAV_KEY = "search_rate_pref"

/**
 * When fromPriceCalendar is true, getRates keeps only rates flagged showInPriceCalendar; the tag
 * manager is used only in init and is not kept as a field.
 */
class SelectRateViewModel(
    private val rateService: SelectRateService,
    private val navController: NavController,
    tagManager: TagManager,
    private val fromPriceCalendar: Boolean = false
) : ViewModel() {

    /**
     * Assigned from the cache read at init and when the selected rate is removed. It keeps its
     * default when that read fails and is not refreshed by the other saves below.
     */
    private var preferences: SearchPreferences = SearchPreferences()

    /**
     * Every change goes through update on this private flow, which copies the previous state; the
     * screen only sees the read-only view below.
     */
    private val _state = MutableStateFlow(SelectRateState())
    val state: StateFlow<SelectRateState> = _state.asStateFlow()

    /**
     * Built up across the apply steps and sent back as the navigation result; copies that set only
     * some fields keep values from earlier steps, such as the promo code stored by
     * validateRateCode.
     */
    var searchRateDTO = SearchRateDTO()

    /**
     * The cache is read synchronously before getRates starts, so the cached IATA code is already
     * in state when getRates compares it with the travel agency rate code.
     */
    init {
        getCachedSearchPreferences()
        getRates()
        tagManager.addScreenDataLayer(
            ScreenName.SCREENSEARCHSPECIALRATES.title,
            ScreenCategory.CATEGORYSEARCH.title
        )
        tagManager.trackView(ScreenName.SCREENSEARCHSPECIALRATES.title)
    }

    private fun getCachedSearchPreferences() {
        // A Left result is ignored, leaving both the state and preferences at their defaults.
        val cachedPreferences = rateService.getSearchPreferences()
        if (cachedPreferences is Either.Right) {
            cachedPreferences.r.let {
                preferences = it
                val specialRate = it.specialRate
                // Only a travel agency rate fills iataCode and only a corporate account rate fills
                // corporateCode; every other case, including a null or empty rate code, yields an
                // empty string. For example a cached CorporateAccount with code C9 gives
                // corporateCode C9 and an empty iataCode.
                _state.update { state ->
                    val rate =
                        if (it.specialRate is RateSearchType.TravelAgency) (it.specialRate as? HasRateCode)
                            ?.let { rateCode ->
                                if (rateCode.rateCode.isNullOrEmpty()) {
                                    ""
                                } else (it.specialRate as? HasRateCode)?.rateCode ?: ""
                            } ?: "" else ""

                    val corporateCode =
                        if (it.specialRate is RateSearchType.CorporateAccount) (it.specialRate as? HasRateCode)
                            ?.let { rateCode ->
                                if (rateCode.rateCode.isNullOrEmpty()) {
                                    ""
                                } else (it.specialRate as? HasRateCode)?.rateCode
                            } ?: "" else ""
                    // The voucher toggle starts on exactly when a non-empty voucher was cached.
                    state.copy(
                        isActive = !it.voucherCode.isNullOrEmpty(),
                        voucherCode = it.voucherCode.orEmpty(),
                        iataCode = rate,
                        corporateCode = corporateCode,
                        selectedRate = specialRate
                    )
                }
            }
        }
    }

    fun onUiEvent(event: SelectRateUiEvent) {
        when (event) {
            is SelectRateUiEvent.OnIataChange -> {
                _state.update {
                    it.copy(
                        iataCode = event.iata,
                        codeError = null
                    )
                }
            }
            is SelectRateUiEvent.ApplyRate, is SelectRateUiEvent.RateApplyClicked -> {
                // RateApplyClicked carries a rate but it is not read; both events act on the
                // selectedRate held in state.
                checkCodesOrApplyRate()
            }
            is SelectRateUiEvent.RateSelected -> _state.update {
                it.copy(
                    selectedRate = event.rate, codeError = null
                )
            }

            is SelectRateUiEvent.RateSwipe -> {
                _state.update {
                    it.copy(
                        removeItem = event.rate
                    )
                }
            }
            // Together with DismissRemoveDialog this flips dismiss to true and back to false, so
            // each swipe cycle produces a state change.
            SelectRateUiEvent.ResetSwipeDismiss -> {
                _state.update { it.copy(dismiss = false) }
            }
            is SelectRateUiEvent.RateRemoved -> {
                removePromoCode(event.rate)
            }
            SelectRateUiEvent.GoBack -> {
                checkRateAndGoBack()
            }
            is SelectRateUiEvent.OnCorporateCodeChange -> {
                _state.update {
                    it.copy(
                        corporateCode = event.corporateCode,
                        codeError = null
                    )
                }
            }
            is SelectRateUiEvent.OnPromoCodeChange -> {
                _state.update {
                    it.copy(
                        promoCode = event.promoCode,
                        codeError = null
                    )
                }
            }
            is SelectRateUiEvent.OnVoucherChange -> {
                _state.update {
                    it.copy(
                        voucherCode = event.voucher,
                        voucherError = null
                    )
                }
            }
            // Flips the toggle from the current state value and clears any voucher error so a
            // stale message does not remain after switching.
            SelectRateUiEvent.RateOnToggle -> {
                _state.update {
                    it.copy(
                        isActive = !state.value.isActive,
                        voucherError = null
                    )
                }
            }
            SelectRateUiEvent.DismissErrorDialog -> {
                _state.update {
                    it.copy(
                        error = null
                    )
                }
            }
            SelectRateUiEvent.DismissRemoveDialog -> {
                _state.update {
                    it.copy(
                        dismiss = true,
                        removeItem = null
                    )
                }
            }
            // Resets to the Lowest rate and clears all entered codes in state only; nothing is
            // saved until apply, and error fields are left as they are.
            SelectRateUiEvent.ClearRateSelection -> _state.update {
                it.copy(
                    selectedRate = RateSearchType.Lowest,
                    isActive = false,
                    voucherCode = "",
                    promoCode = "",
                    iataCode = "",
                    corporateCode = ""
                )
            }
        }
    }

    /**
     * Leaving by back returns what the preferences field holds, not what was typed or selected on
     * screen, so unsaved edits are dropped.
     */
    private fun checkRateAndGoBack() {
        val specialRate = preferences.specialRate
        val voucherCode = preferences.voucherCode

        // Positional copy: the preference's special rate, promotional code and voucher code fill
        // the first three values of the DTO in that order.
        searchRateDTO = searchRateDTO.copy(specialRate, preferences.promotionalCode, voucherCode)

        navController.previousBackStackEntry?.savedStateHandle?.set(
            "search_rate_pref",
            searchRateDTO
        )
        navController.popBackStack()
    }

    private fun getRates() {
        // A failure only sets error; the list keeps whatever it held before.
        launch {
            rateService.getSpecialRates().fold(
                { exception ->
                    _state.update {
                        it.copy(
                            error = exception
                        )
                    }
                },
                { specialRates ->
                    val parsedList = specialRates.filter { it.name.isNotBlank() }

                    // Rates with blank names were dropped first; the price calendar flag then
                    // narrows the list further.
                    val listSpecialRates = if (fromPriceCalendar) {
                        parsedList.filter { it.showInPriceCalendar }
                    } else {
                        parsedList
                    }

                    if (listSpecialRates.isNotEmpty()) {
                        _state.update {
                            it.copy(
                                ratesList = listSpecialRates
                            )
                        }
                    } else {
                        // An empty result returns without touching ratesList, so the earlier list
                        // stays shown and the IATA check below is skipped.
                        return@fold
                    }

                    // Only the first travel agency rate with a non-empty rate code is compared.
                    // Example: that rate has code A1 and iataCode is A1, so iataCode becomes
                    // empty; with iataCode B2 it stays.
                    val travelAgencyRate =
                        listSpecialRates.firstOrNull { (it is RateSearchType.TravelAgency && !(it as? HasRateCode)?.rateCode.isNullOrEmpty()) }

                    // Clear the entered IATA code when it equals the travel agency rate code
                    if (travelAgencyRate != null) {
                        val rateCode = (travelAgencyRate as? HasRateCode)?.rateCode
                        if (!rateCode.isNullOrEmpty()) {
                            if (_state.value.iataCode.isNotEmpty()) {
                                if (rateCode == _state.value.iataCode) {
                                    _state.update { state -> state.copy(iataCode = "") }
                                    return@fold
                                }
                            }
                        }
                    }

                }
            )
        }
    }

    private fun checkCodesOrApplyRate() {
        // With no selected rate apply does nothing. Corporate account and travel agency rates need
        // their typed code, Pac may use its own code, and every other rate skips code validation
        // and goes straight to the voucher step.
        _state.value.selectedRate?.let { selectedRate ->
            when {
                selectedRate is RateSearchType.CorporateAccount -> {
                    if (state.value.corporateCode.isEmpty()) {
                        _state.update {
                            it.copy(
                                codeError = InternalException("coThisFieldIsMandatory")
                            )
                        }
                    } else {
                        validateRateCode(selectedRate, state.value.corporateCode)
                    }
                }
                selectedRate is RateSearchType.Pac -> {
                    // The Pac rate's own non-empty rate code wins over the typed promo code.
                    // Example: rate code P1 and typed X validates P1; no rate code and typed X
                    // validates X; both empty sets the mandatory error.
                    val code =
                        ((selectedRate as? HasRateCode)?.rateCode)?.takeIf { it.isNotEmpty() } ?: state.value.promoCode
                    if (state.value.promoCode.isEmpty() && code.isNullOrEmpty()) {
                        _state.update {
                            it.copy(
                                codeError = InternalException("coThisFieldIsMandatory")
                            )
                        }
                    } else validateRateCode(selectedRate, code)
                }
                selectedRate is RateSearchType.TravelAgency -> {
                    if (state.value.iataCode.isEmpty()) {
                        _state.update {
                            it.copy(
                                codeError = InternalException("coThisFieldIsMandatory")
                            )
                        }
                    } else {
                        validateRateCode(selectedRate, state.value.iataCode)
                    }
                }
                else -> {
                    // Built from the preferences field, so a promotional code already in it is
                    // carried along unchanged.
                    checkVoucherCodeAndSaveRate(preferences.with(selectedRate))
                }
            }
        }
    }

    private fun checkVoucherCodeAndSaveRate(searchPreferences: SearchPreferences) {
        launch {
            // Toggle on with an empty voucher stops with the mandatory error; toggle off, with or
            // without text, saves with the voucher cleared; toggle on with text is validated
            // first.
            if (state.value.voucherCode.isEmpty() || !state.value.isActive) {
                if (state.value.voucherCode.isEmpty() && state.value.isActive) {
                    _state.update {
                        it.copy(
                            loading = false,
                            voucherError = InternalException("coThisFieldIsMandatory")
                        )
                    }
                } else {
                    // loading is cleared here because validateRateCode leaves it true when it
                    // hands over to this step.
                    _state.update { it.copy(loading = false) }
                    rateService.saveSearchPreferences(searchPreferences.withVoucher(null))
                    val rate = state.value.selectedRate
                    // Only the first value, the rate, is replaced; a null selection falls back to
                    // Lowest and the DTO keeps its other values from earlier steps.
                    searchRateDTO = searchRateDTO.copy(rate ?: RateSearchType.Lowest)
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "search_rate_pref",
                        searchRateDTO
                    )
                    navController.popBackStack()
                }
            } else {
                // The literal voucher stands where a rate id goes; isVoucherProblem decides
                // whether a failure shows under the voucher field or as the general error, and
                // only one of the two is set.
                rateService.validatePromoCode("voucher", state.value.voucherCode).fold(
                    { exception ->
                        _state.update {
                            it.copy(
                                error = exception.takeIf { !exception.isVoucherProblem() },
                                voucherError = exception.takeIf { exception.isVoucherProblem() },
                                loading = false
                            )
                        }
                    },
                    {
                        _state.update { it.copy(loading = false) }
                        // The voucher is stored as typed, unlike the rate code, which
                        // validateRateCode stores in upper case.
                        rateService.saveSearchPreferences(searchPreferences.withVoucher(state.value.voucherCode))
                        val rate = state.value.selectedRate
                        searchRateDTO = searchRateDTO.copy(rate ?: RateSearchType.Lowest, voucherCode = state.value.voucherCode)
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            "search_rate_pref",
                            searchRateDTO
                        )
                        navController.popBackStack()
                    }
                )
            }
        }
    }

    /**
     * Shows loading while the code is checked. Code problems go to codeError and anything else to
     * error. On success it continues to the voucher step with preferences that now include
     * the code.
     */
    private fun validateRateCode(selectedRate: RateSearchType, code: String) {
        // The loading flag set here is cleared either in the failure branch below or later by
        // checkVoucherCodeAndSaveRate.
        launch {
            _state.update {
                it.copy(
                    loading = true
                )
            }
            // The rate's id tells the service which kind of code is being checked.
            rateService.validatePromoCode(selectedRate.id, code).fold(
                { exception ->
                    _state.update {
                        it.copy(
                            error = exception.takeIf { !exception.isPromoCodeProblem() },
                            codeError = exception.takeIf { exception.isPromoCodeProblem() },
                            loading = false
                        )
                    }
                },
                {
                    // The code is stored upper-cased with Locale.ROOT so the result does not
                    // depend on the device language, while searchRateDTO gets it as typed.
                    // Example: abc1 is saved as ABC1 and sent back as abc1.
                    val searchPrefs = preferences.with(selectedRate).copy(
                        promotionalCode = code.uppercase(Locale.ROOT)
                    )
                    // Nothing undoes this call if the voucher check that follows fails and the
                    // screen stays open.
                    rateService.savePromoCode(searchPrefs)
                    searchRateDTO = searchRateDTO.copy(promoCode = code)
                    // Passing these prefs means the later saveSearchPreferences stores the rate
                    // together with the code.
                    checkVoucherCodeAndSaveRate(searchPrefs)
                }
            )
        }
    }

    private fun removePromoCode(removeRate: RateSearchType) {
        launch {
            // The service removal happens for any rate; the selection and stored preferences fall
            // back to Lowest only when the removed rate equals the one currently selected.
            rateService.removePromoCode(removeRate)
            if (_state.value.selectedRate == removeRate) {
                preferences = preferences.with(RateSearchType.Lowest)
                rateService.saveSearchPreferences(preferences)
                _state.update {
                    it.copy(
                        selectedRate = RateSearchType.Lowest
                    )
                }
            }
            // The list is reloaded so the removed entry can drop out; clearing removeItem
            // afterwards matches what DismissRemoveDialog does.
            getRates()
            _state.update {
                it.copy(
                    removeItem = null
                )
            }
        }
    }
}
