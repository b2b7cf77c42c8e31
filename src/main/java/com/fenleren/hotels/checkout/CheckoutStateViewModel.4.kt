package com.fenleren.hotels.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.checkout.form.domain.CheckoutService
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.checkout.payment_methods.presentation.PaymentMethodsModel
import com.fenleren.hotels.checkout.payment_methods.presentation.SelectedPaymentMethod
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.domain.getUsd
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.joinrewards.view.PolicyViewModel
import com.fenleren.hotels.onlinePayments.domain.TransactionType
import kotlinx.coroutines.flow.MutableStateFlow
import org.funktionale.either.Either

class CheckoutStateViewModel(): ViewModel() {

    private lateinit var checkoutService: CheckoutService

    private lateinit var tagManager: TagManager

    internal lateinit var router: Router

    private lateinit var checkboxesData: MutableLiveData<CheckboxesData>

    private lateinit var paymentMethods: MutableLiveData<PaymentMethodsModel>

    private lateinit var selectedPaymentMethod: MutableLiveData<SelectedPaymentMethod>

    private lateinit var _customerProfile: MutableStateFlow<CustomerProfile?>

    private lateinit var _detailsViewModel: MutableStateFlow<MyDetailsViewModel?>

    private lateinit var _userLoggedOnCheckout: MutableStateFlow<Boolean>
    private lateinit var _enrollCheckBoxChecked: MutableStateFlow<Boolean>

    private lateinit var _loyaltyCustomer: MutableStateFlow<LoyaltyCustomer?>

    // Falls back to 1.0 when the USD rate cannot be loaded
    private suspend fun getExchangeRateUsd(currency: String): Double {
        return checkoutService.getAllExchangeRatesForCurrency(currency)
            .right()
            .map { it.getUsd() }
            .getOrNull() ?: 1.0
    }

    private fun removeDataLayers() {
        tagManager.removeBookingDataLayer()
        tagManager.removeScreenBrandDataLayer()
        tagManager.removeFormDataLayer()
    }

    fun paymentTypeUpdated(newPayment: GuaranteeType) {
        // Does nothing until payment methods have been loaded.
        paymentMethods.value?.let {
            // Only the first online payment's transaction type is used. It is null when the list
            // is empty.
            val transactionType: TransactionType? = it.onlinePayments
                .takeIf { payments -> payments.isNotEmpty() }
                ?.first()
                ?.transactionType
            selectedPaymentMethod.value = SelectedPaymentMethod(newPayment, transactionType)
        }
    }

    fun openPrivacyPolicy(typePolicy: TypePolicy) {
        launch {
            runCatching {
                val policy: Policy = checkoutService.getPrivacyPolicy(typePolicy).getOrThrow()
                router.navigateToPolicyDialog(PolicyViewModel(policy))
            }
                .onFailure {
                    // Failures that are not a DomainException set errorState to null, which clears
                    // any earlier error.
                    errorState.value = it as? DomainException
                }
        }
    }

    fun updateLoggedInInfo(loggedInCheckout: Boolean = false) {
        launch {
            _userLoggedOnCheckout.emit(loggedInCheckout)

            _loyaltyCustomer.emit(checkoutService.getLoyaltyCustomer().getOrNull())

            val loggedUser = checkoutService.getLoggedUserData()

            // With no logged user, only the login flag and the loyalty customer are updated.
            val customerProfileValue: CustomerProfile = when (loggedUser) {
                is Either.Left -> return@launch
                is Either.Right -> loggedUser.r
            }
            // Once a profile is stored, later calls stop here, so the prebooking, consent and
            // details setup below run at most once. The login flag and loyalty customer above are
            // still re-emitted on every call.
            if (customerProfile.value != null) return@launch
            if (loggedInCheckout) {
                _enrollCheckBoxChecked.value = false
                updatePrebooking(customerProfileValue.rewardsNumber, customerProfileValue.crowd?.value, customerProfileValue.tierType)
                // If consents fail to load or no checkbox data exists yet, the checkboxes stay
                // unchanged.
                checkoutService.getConsentPreferences().getOrNull()?.let { consents ->
                    checkboxesData.value = checkboxesData.value?.updateConsents(
                        consents,
                        customerProfileValue.telephone
                    )
                }
            }
            _customerProfile.emit(customerProfileValue)
            countries.value?.let {
                // The details model is built only the first time, and only if countries have
                // already loaded. Otherwise this step is skipped.
                if (detailsViewModel.value == null) {
                    _detailsViewModel.value = MyDetailsViewModel(
                        customerProfileValue,
                        it,
                        hasCommission
                    )
                }
            }
        }
    }

}
