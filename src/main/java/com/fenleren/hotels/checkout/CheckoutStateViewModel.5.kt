package com.fenleren.hotels.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsConsentViewState
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.exception.asInternalProblem
import kotlinx.coroutines.flow.MutableStateFlow
import org.funktionale.either.Either

class CheckoutStateViewModel(private val checkoutService: CheckoutService,
                             internal val router: Router,
                             val checkboxesData: MutableLiveData<CheckboxesData>,
                             private val _detailsViewModel: MutableStateFlow<MyDetailsViewModel?>) : ViewModel() {

    private fun updatePrebooking(loyaltyNumber: String?, crowd: String?, tierType: TierType?) {
        launch {
            loadingState.value = true
            // Without a prebooking id there is nothing to update, so the loading flag is cleared
            // here; otherwise the early return would leave it set.
            val prebookingId = preBookingData.value?.preBookingId ?: run {
                loadingState.value = false
                return@launch
            }
            checkoutService.updatePrebookingAfterLogin(prebookingId,
                                                       loyaltyNumber,
                                                       crowd,
                                                       tierType).let { result ->
                // On success the new prebooking is loaded before the id is passed on
                val newPreBookingId: Either<DomainException, String> = when (result) {
                    is Either.Left -> Either.Left(result.l)
                    is Either.Right -> {
                        loadPrebookingData(newPreBookingId = result.r, guestChanged = true)
                        Either.Right(result.r)
                    }
                }
                if (newPreBookingId is Either.Left) {
                    // Every failure from the update, whatever its cause, is reported as an
                    // unrecoverable error.
                    errorState.value = newPreBookingId.l.asInternalProblem(InternalProblem.UNRECOVERABLE_ERROR)
                }
            }

            // Reached after both success and failure, so loading always ends once the update call
            // returns.
            loadingState.value = false
        }
    }

    fun updateDetailsViewModel(myDetailsViewModel: MyDetailsViewModel) {
        launch {
            _detailsViewModel.value = myDetailsViewModel

            // If checkboxesData holds null it stays null; only the mySelf flag changes, other
            // flags are kept.
            checkboxesData.value = checkboxesData.value?.copy(mySelf = myDetailsViewModel.bookingFor.mySelf())
            triggerUpdateFreeVipBreakfast()
        }
    }

    fun updateDetailsConsents(consentViewState: MyDetailsConsentViewState) {
        // Only the two consent flags are replaced; a null checkboxesData stays null.
        checkboxesData.value = checkboxesData.value?.copy(
                emailConsentCheckboxChecked = consentViewState.emailConsentCheckboxChecked, phoneConsentCheckboxChecked = consentViewState.phoneConsentCheckboxChecked)
    }

    fun finish() {
        launch {
            // The router closes only after ignoreBooking returns.
            ignoreBooking()
            router.close()
        }
    }
}
