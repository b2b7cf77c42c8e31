/*
 * Backs the consent screen: it holds its state in a private MutableStateFlow, fetches a China
 * region flag once, and opens policy dialogs. For a dialog, it raises loading, fetches the policy
 * of the given type, clears loading, then routes to a PolicyViewModel wrapping the result.
 */
package com.fenleren.hotels.joinrewards.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenleren.hotels.china.domain.ChinaRegionService
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.functional.getOrNull

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class RegisterCheckboxesViewModel(
    private val router: Router,
    private val privacyPolicyService: PrivacyPolicyService,
    private val chinaRegionService: ChinaRegionService,
) : ViewModel() {
    private val _state = MutableStateFlow(RegisterCheckboxesState())
    var state: StateFlow<RegisterCheckboxesState> = _state.asStateFlow()

    /**
     * Eager sharing runs the region check once, at creation; until it returns, the value reads
     * false.
     */
    val isInChina: StateFlow<Boolean> = flow {
        emit(chinaRegionService.isInChina())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun navigateToPolicyDialog(typePolicy: TypePolicy) {
        launch {
            // Loading is raised before the fetch so the screen can show the wait.
            _state.update { state ->
                state.copy(
                    loading = true,
                )
            }
            // A failed fetch gives no policy: loading is still reset, but no dialog opens.
            val policy = privacyPolicyService.getPrivacyPolicy(typePolicy).getOrNull()
            _state.update { state ->
                state.copy(
                    loading = false,
                )
            }
            // Routing comes after loading is cleared, so the state is settled when the dialog
            // opens.
            policy?.let { router.navigateToPolicyDialog(PolicyViewModel(it)) }
        }
    }
}
