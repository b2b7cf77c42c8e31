/*
 * Holds the promocode screen's state in a StateFlow and turns user actions into state changes or
 * navigation. updatePromocode stores the typed text. applyPromocode sets loading, clears errors
 * and asks DiscoveryService to validate the code. It then maps the failure or DiscoveryStatus to a
 * field error, a service error or a navigation call, and finally clears loading.
 */
package com.fenleren.hotels.discovery.promocode.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.R
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.view.error.FieldError
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.landing.ui.Landing
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import com.fenleren.hotels.discovery.ui.DiscoveryStatus
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DiscoveryPromocodeViewModel(
    private val service: DiscoveryService,
    private val navigator: Navigator<DiscoveryDestination>,
    private val router: Router
) : ViewModel() {
    private val _state = MutableStateFlow(DiscoveryPromocodeState())
    val state = _state.asStateFlow()

    fun onBackClicked() {
        navigator.backTo()
    }

    /**
     * Clears both error slots in one atomic update, so a stale message from an earlier attempt
     * never shows beside a new result.
     */
    fun clearErrors() = _state.update { it.copy(fieldError = null, serviceError = null) }

    fun applyPromocode(promocode: String) {
        launch {
            _state.update { it.copy(loading = true) }
            clearErrors()
            // fold runs the first lambda on failure and the second on success; only the
            // PROMOCODE_ERROR API problem becomes a field error, and any other exception is kept
            // as serviceError.
            service.validatePromotion(promocode)
                .fold(
                    { exception ->
                        if (exception.isApiProblem(ApiProblem.PROMOCODE_ERROR))
                            _state.update { it.copy(fieldError = PromocodeError) }
                        else
                            _state.update { it.copy(serviceError = exception) }
                    },
                    {
                        // NotMine shows PromocodeNotOwned, while WithoutDetail opens the search
                        // bar with the code as voucher. Promotion opens the landing detail, with
                        // null ids passed as empty strings. Any other status leaves state
                        // untouched.
                        when (it) {
                            is DiscoveryStatus.InternalError -> _state.update { it.copy(serviceError = InternalException()) }
                            is DiscoveryStatus.NotMine -> _state.update { it.copy(fieldError = PromocodeNotOwned) }
                            is DiscoveryStatus.WithoutDetail -> router.navigateToSearchBar(searchPreferences = SearchPreferences(voucherCode = promocode))
                            is DiscoveryStatus.Promotion -> navigator.navigate(Landing.Detail((it.vocherCode).orEmpty(), (it.promotionId).orEmpty()))
                            is DiscoveryStatus.Expired -> _state.update { it.copy(fieldError = PromocodeError) }
                            else -> Unit
                        }
                    }
                )
            // Reached after either branch, so loading resets even when the code has already
            // navigated away.
            _state.update { it.copy(loading = false) }
        }
    }

    fun updatePromocode(promocode: String) {
        launch {
            // Also drops fieldError, so editing the code hides the previous error.
            _state.update { it.copy(promocode = promocode, fieldError = null) }
        }
    }

    /**
     * Shared by expired codes and PROMOCODE_ERROR API problems.
     */
    object PromocodeError : FieldError(R.string.promoExpiredPromocode)
    object PromocodeNotOwned : FieldError(R.string.promoOwnerNotCorrect)

    data class DiscoveryPromocodeState(
        val promocode: String = "",
        val fieldError: FieldError? = null,
        val serviceError: DomainException? = null,
        val loading: Boolean = false
    ) {
        val isPromocodeValid: Boolean
            get() = promocode.isNotEmpty()
    }
}
