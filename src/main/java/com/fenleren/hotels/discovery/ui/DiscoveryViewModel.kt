/*
 * Drives a discovery screen that validates a voucher from optional launch fields and exposes the
 * outcome as state. validateUserLogged clears the status and asks DiscoveryService to validate the
 * promotion. When user preferences are missing and a voucher exists, it retries through
 * validateVoucherCode. Both paths map errors to NotValid or InternalError, and on WithoutDetail
 * they route to the search bar with defaults filled in. A separate Boolean flow asks the screen to
 * open sign-in, and the screen must call resetNavigateToSignIn after acting on it.
 */
package com.fenleren.hotels.discovery.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.DefaultOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.isApiProblem
import com.fenleren.hotels.common.extensions.isInternalProblem
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.discovery.domain.DiscoveryFields
import com.fenleren.hotels.discovery.domain.DiscoveryService
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.profile.myaccount.domain.MyAccountService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

/**
 * fields may be null, in which case a voucher is never retried and search-bar navigation is
 * skipped.
 */
class DiscoveryViewModel(
    private val fields: DiscoveryFields?,
    private val discoveryService: DiscoveryService,
    private val myAccountService: MyAccountService,
    private val router: Router,
) : ViewModel() {

    data class DiscoveryState(
        val status: DiscoveryStatus? = null,
        val error: DomainException? = null,
    )

    sealed class DiscoveryUiEvent {
        data object NewPromocode : DiscoveryUiEvent()
        data object ChangeAccount : DiscoveryUiEvent()
        data object InternalError : DiscoveryUiEvent()
    }

    private val _state = MutableStateFlow(DiscoveryState())
    val state: StateFlow<DiscoveryState> = _state.asStateFlow()

    /**
     * Because StateFlow drops equal values, setting this to true again before a reset emits
     * nothing new.
     */
    private val _navigateToSingIn = MutableStateFlow(false)
    val navigateToSignIn: StateFlow<Boolean> = _navigateToSingIn.asStateFlow()

    fun validateUserLogged() {
        launch {
            // Only the status is cleared, so any error from an earlier failed run stays in the
            // state until it is overwritten.
            _state.update { it.copy(status = null) }
            val voucher = fields?.voucher

            // The service is called even when the voucher is null.
            when (val result = discoveryService.validatePromotion(voucher)) {
                is Either.Left -> {
                    val error = result.l
                    when {
                        // Missing user preferences: fall back to validating the voucher itself
                        error.isInternalProblem(InternalProblem.USER_PREFERENCES_NOT_FOUND) &&
                                voucher != null -> {
                            validateVoucherCode(voucher)
                        }

                        error.isApiProblem(ApiProblem.PROMOCODE_ERROR) -> {
                            _state.update {
                                it.copy(status = DiscoveryStatus.NotValid)
                            }
                        }

                        else -> {
                            _state.update {
                                it.copy(
                                    status = DiscoveryStatus.InternalError,
                                    error = error
                                )
                            }
                        }
                    }
                }

                is Either.Right -> {
                    val status = result.r
                    _state.update { it.copy(status = status) }

                    // The status is stored first, so the screen sees WithoutDetail even when null
                    // fields prevent the navigation.
                    if (status is DiscoveryStatus.WithoutDetail) {
                        fields?.let { navigateToSearchBar(it) }
                    }
                }
            }
        }
    }

    fun onUiEvent(event: DiscoveryUiEvent) {
        when (event) {
            // A new promocode request reuses the NotValid status rather than a dedicated one.
            DiscoveryUiEvent.NewPromocode -> _state.update {
                it.copy(status = DiscoveryStatus.NotValid)
            }

            DiscoveryUiEvent.ChangeAccount -> logout()
            DiscoveryUiEvent.InternalError -> router.goToBack()
        }
    }

    private fun logout() {
        launch {
            // A failed logout is ignored: the state and the sign-in flag are left unchanged.
            myAccountService.logout()
                .fold(
                    { },
                    { _navigateToSingIn.value = true }
                )
        }
    }

    private fun navigateToSearchBar(fields: DiscoveryFields) {
        launch {
            // The destination lookup suspends before routing, so navigation waits for it, and a
            // null city gives a null destination.
            val destination = fields.city?.let { discoveryService.getCityDestination(it) }
            val voucher = fields.voucher
            // Each missing value is defaulted on its own. For example, a given check-in with a
            // null check-out keeps that check-in and pairs it with the default check-out.
            val occupancy = fields.occupancy ?: DefaultOccupancy()
            val checkin = fields.checkInDate ?: SearchPreferences.defaultCheckInDate
            val checkOut = fields.checkOutDate ?: SearchPreferences.defaultCheckOutDate

            router.navigateToSearchBar(
                searchPreferences = SearchPreferences(
                    checkInDate = checkin,
                    checkOutDate = checkOut,
                    searchOccupancy = occupancy,
                    voucherCode = voucher,
                    destination = destination,
                )
            )
        }
    }

    /**
     * Must be called once sign-in navigation has been handled, or a later true value would not be
     * observed as a change.
     */
    fun resetNavigateToSignIn() {
        _navigateToSingIn.value = false
    }

    /**
     * This is a suspend function, so it runs inside the coroutine launched by validateUserLogged,
     * and it validates non-anonymously.
     */
    private suspend fun validateVoucherCode(voucherCode: String) {
        discoveryService.validateVoucherCode(voucherCode, anonymous = false)
            .fold(
                { error ->
                    when {
                        // Here missing preferences means the user is not signed in, so both the
                        // NotLogged status and the sign-in flag are set.
                        error.isInternalProblem(InternalProblem.USER_PREFERENCES_NOT_FOUND) -> {
                            _state.update {
                                it.copy(status = DiscoveryStatus.NotLogged)
                            }
                            _navigateToSingIn.value = true
                        }

                        error.isApiProblem(ApiProblem.PROMOCODE_ERROR) -> {
                            _state.update {
                                it.copy(status = DiscoveryStatus.NotValid)
                            }
                        }

                        else -> {
                            _state.update {
                                it.copy(
                                    status = DiscoveryStatus.InternalError,
                                    error = error
                                )
                            }
                        }
                    }
                },
                { status ->
                    when (status) {
                        is DiscoveryStatus.WithoutDetail -> {
                            _state.update { it.copy(status = status) }
                            // navigateToSearchBar launches its own coroutine, so this returns
                            // before routing happens.
                            fields?.let { navigateToSearchBar(it) }
                        }

                        is DiscoveryStatus.NotLogged -> {
                            // Unlike the error path, this only raises the flag and leaves the
                            // status at the null set when validation started.
                            _navigateToSingIn.value = true
                        }

                        else -> {
                            _state.update { it.copy(status = status) }
                        }
                    }
                }
            )
    }
}
