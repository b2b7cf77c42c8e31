/*
 * Holds the China sign-in state: a region flag fetched once at creation, plus the consent checkbox
 * and loading state. Sign-in is allowed outside China, or inside it once the checkbox is checked.
 * Opening the policy sets loading around a fetch and then routes to a dialog.
 */
package com.fenleren.hotels.china.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenleren.hotels.china.domain.ChinaRegionService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ChinaSignInViewModel internal constructor(
    private val router: Router,
    private val privacyPolicyService: PrivacyPolicyService,
    private val chinaRegionService: ChinaRegionService
) : ViewModel() {

    private val _state: MutableStateFlow<ChinaSignInState> = MutableStateFlow(ChinaSignInState())
    var state: StateFlow<ChinaSignInState> = _state.asStateFlow()

    /**
     * Collected eagerly in viewModelScope, so the service is asked once and the flag reads false
     * until it answers.
     */
    val isInChina = flow {
        emit(chinaRegionService.isInChina())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Example: when isInChina is false this is true whatever the checkbox says; when it is true
     * and the box is unchecked, it is false.
     */
    val allowSignIn
        get() = isInChina.value.not() || _state.value.privacyPolicyCheckbox.isChecked

    /**
     * Works on the checkbox object inside the current state value; no new state is emitted here.
     */
    fun validate() {
        _state.value.privacyPolicyCheckbox.validate()
    }

    fun navigateToPrivacyPolicy() {
        launch {
            _state.update { currentState ->
                currentState.copy(loading = true)
            }
            // A failed fetch gives no policy: loading is still reset, but no dialog opens.
            val policy = privacyPolicyService.getPrivacyPolicy(TypePolicy.PRIVACY_POLICY).getOrNull()
            _state.update { currentState ->
                currentState.copy(loading = false)
            }

            // Only a non-null policy opens the dialog, and only after loading has been cleared.
            policy?.let {
                router.navigateToPolicyDialog(
                    PolicyViewModel(
                        policy = it
                    )
                )
            }
        }
    }
}
