/*
 * Drives the checkout consent checkboxes: it exposes the state flow, looks up once whether the
 * user is in China, and opens policy, rate-condition and GDPR screens through the router. It also
 * checks the mandatory boxes before checkout goes on. A policy fetch sets the loading flag on for
 * the length of the call. validate reads isInChina, so its China checks depend on that lookup
 * having finished.
 */
package com.fenleren.hotels.checkout.checkboxes_module.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenleren.hotels.china.domain.ChinaRegionService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.compose.common.areAllMandatoryChecked
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class CheckoutCheckboxesViewModel(
    private val router: Router,
    private val privacyPolicyService: PrivacyPolicyService,
    private val chinaRegionService: ChinaRegionService
) : ViewModel() {

    private val _state = MutableStateFlow(CheckoutCheckboxesState())
    var state = _state.asStateFlow()

    /**
     * Takes the checkbox objects from the initial state. The shown code only ever copies loading,
     * so state keeps these same instances, and validating them here acts on what state holds.
     * mitOptionalCheckbox is in neither list.
     */
    private val genericCheckboxes = listOf(
        _state.value.rateDetailsCheckbox,
        _state.value.personalDataCheckbox,
        _state.value.radissonNewsletterCheckbox,
        _state.value.otherNewsletterCheckbox,
    )

    private val chinaCheckboxes = listOf(
        _state.value.chinaCrossBorderDataTransferCheckbox,
        _state.value.chinaSensitiveDataCheckbox,
    )

    /**
     * Starts at construction and reads false until isInChina() returns, so a validate call made
     * before then skips the China boxes.
     */
    val isInChina = flow {
        emit(chinaRegionService.isInChina())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun navigateToPolicyDialog(typePolicy: TypePolicy) {
        launch {
            // Loading is set before the fetch and cleared before any navigation, so the dialog
            // opens with loading already off.
            _state.update { it.copy(loading = true) }
            // A failed fetch gives no policy: loading is still reset, but no dialog opens.
            val privacyPolicyConfigModel = privacyPolicyService.getPrivacyPolicy(typePolicy).getOrNull()
            _state.update { it.copy(loading = false) }
            privacyPolicyConfigModel?.let { router.navigateToPolicyDialog(PolicyViewModel(it)) }
        }
    }

    fun openRateConditions(rateConditionsViewModel: RateConditionsViewModel) {
        router.navigateToRateConditions(rateConditionsViewModel)
    }

    fun openGdprInWebview(link: String, webviewTitle: String) {
        router.navigateToCommonWebViewActivity(link, webviewTitle)
    }

    /**
     * Every mandatory box is validated before the result is worked out, so all errors show at
     * once. Example: outside China, with only rateDetails mandatory and unchecked, that box is
     * flagged and false is returned.
     */
    fun validate(): Boolean {
        genericCheckboxes.forEach { checkBoxState ->
            if (checkBoxState.isMandatory) checkBoxState.validate()
        }
        if (isInChina.value) {
            chinaCheckboxes.forEach { checkBoxState ->
                if (checkBoxState.isMandatory) checkBoxState.validate()
            }
        }
        return if (genericCheckboxes.areAllMandatoryChecked()) {
            if (isInChina.value) {
                chinaCheckboxes.areAllMandatoryChecked()
            } else {
                true
            }
        } else {
            false
        }
    }
}
