/*
 * Loads one promotion for a voucher code and exposes it as a StateFlow of DiscoveryDetailState for
 * the screen. Loading starts in init: the code is validated first, and only a Promotion status
 * with a non-empty promotion id leads to fetching the promotion itself. Failures become an error
 * in state, a failed promotion fetch also closes the router, and other outcomes just clear
 * loading. Click handlers translate taps into navigator destinations built from the current state.
 */
package com.fenleren.hotels.discovery.detail.ui

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.discovery.landing.ui.Landing
import com.fenleren.hotels.discovery.ui.DiscoveryDestination
import com.fenleren.hotels.discovery.ui.DiscoveryStatus

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.funktionale.either.Either

class DiscoveryDetailViewModel(
    private val voucherCode: String,
    private val service: DiscoveryService,
    private val navigator: Navigator<DiscoveryDestination>,
    private val router: Router,
) : ViewModel() {

    /**
     * Single source of state; every change goes through update, and the screen reads only the
     * read-only view below.
     */
    private var _state = MutableStateFlow(DiscoveryDetailState())
    val state: StateFlow<DiscoveryDetailState> = _state.asStateFlow()

    /**
     * Raises loading before the fetch so the screen shows the spinner from its first frame.
     */
    init {
        launch {
            _state.update { it.copy(loading = true) }
            getPromotion(voucherCode)
        }
    }

    fun onBackClicked() {
        navigator.backTo()
    }

    /**
     * Reads voucherCode from state at click time, not from the constructor, so before a successful
     * load it passes the default empty code.
     */
    fun onEditClicked() {
        navigator.navigate(
            Landing.AddPromocode(_state.value.voucherCode)
        )
    }

    /**
     * Both values come from the current state, so they stay at their defaults unless the promotion
     * fetch succeeded.
     */
    fun onDiscoverDestinationsClicked() {
        navigator.navigate(
            Landing.Map(
                _state.value.voucherCode,
                _state.value.promotionId
            )
        )
    }

    /**
     * Clearing the error removes the dialog, since the screen composes it only while error is
     * non-null.
     */
    fun onDismissError() {
        _state.update { it.copy(error = null) }
    }

    /**
     * Two-step load: validate the voucher, then fetch the promotion by the returned id, with each
     * Either branch deciding the next state.
     */
    private fun getPromotion(voucherCode: String) {
        launch {
            when (val validation = service.validateVoucherCode(voucherCode)) {
                is Either.Left -> {
                    _state.update {
                        it.copy(
                            loading = false,
                            error = validation.l
                        )
                    }
                }
                is Either.Right -> {
                    val status = validation.r
                    // A valid voucher without a Promotion status just stops loading, with no error
                    // and no content set.
                    if (status !is DiscoveryStatus.Promotion) {
                        _state.update { it.copy(loading = false) }
                        return@launch
                    }
                    val promotionId = status.promotionId
                    // A null or empty id is handled like a non-promotion: loading cleared, nothing
                    // fetched.
                    if (promotionId.isNullOrEmpty()) {
                        _state.update { it.copy(loading = false) }
                        return@launch
                    }

                    when (val result = service.getPromotion(voucherCode, promotionId)) {
                        is Either.Left -> {
                            _state.update {
                                it.copy(
                                    loading = false,
                                    error = result.l
                                )
                            }
                            // Closes the router right after storing the error from the promotion
                            // fetch.
                            router.close()
                        }
                        is Either.Right -> {
                            val promotion = result.r
                            // Copies the promotion into state and sets each period as two dates
                            // formatted with the "dd LLL yyyy" pattern joined by " - ".
                            _state.update {
                                it.copy(
                                    voucherCode = voucherCode,
                                    promotionId = promotion.promotionId,
                                    title = promotion.title,
                                    description = promotion.description,
                                    image = promotion.image,
                                    imageDescription = promotion.imageDescription,
                                    bookingPeriod = "${promotion.bookingStartDate.formatPattern("dd LLL yyyy")} - ${promotion.bookingEndDate.formatPattern("dd LLL yyyy")}",
                                    stayPeriod = "${promotion.stayStartDate.formatPattern("dd LLL yyyy")} - ${promotion.stayEndDate.formatPattern("dd LLL yyyy")}",
                                    termsAndConditions = promotion.termsAndConditions,
                                    loading = false
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
