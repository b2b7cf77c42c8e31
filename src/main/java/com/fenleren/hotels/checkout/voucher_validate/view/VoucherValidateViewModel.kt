/*
 * Keeps the voucher entry screen's state and checks an entered code through VoucherService in a
 * coroutine. Text edits update voucherCode. validateVoucher sets isLoading around the service
 * call, then either stores the returned error or hands the code to the caller and raises
 * navigateBack. dismissErrorDialog clears the error along with the typed code.
 */
package com.fenleren.hotels.checkout.voucher_validate.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.voucher.domain.VoucherService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VoucherValidateViewModel(
    private val voucherService: VoucherService,
) : ViewModel() {
    private val _voucherValidateState: MutableStateFlow<VoucherValidateState> = MutableStateFlow(VoucherValidateState())
    val voucherValidateState: StateFlow<VoucherValidateState> = _voucherValidateState.asStateFlow()

    private val _navigateBack: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val navigateBack: StateFlow<Boolean> = _navigateBack.asStateFlow()

    /**
     * isLoading goes true before the check and false after the fold, so both outcomes clear it. On
     * success the callback gets the code before navigateBack flips, so the caller has it before
     * the screen leaves.
     */
    fun validateVoucher(
        voucher: String,
        onVoucherValid: (String) -> Unit,
    ) {
        launch {
            _voucherValidateState.update { currentState ->
                currentState.copy(isLoading = true)
            }

            // Left carries the validation error, right means the voucher is valid
            voucherService.isValidVoucher(voucher).fold(
                { error ->
                    _voucherValidateState.update { currentState ->
                        currentState.copy(error = error)
                    }
                },
                {
                    onVoucherValid(voucher)
                    // Nothing in this class sets navigateBack back to false, so once it is true it
                    // stays true.
                    _navigateBack.value = true
                }
            )

            _voucherValidateState.update { currentState ->
                currentState.copy(isLoading = false)
            }
        }
    }

    fun onVoucherTextChange(text: String) {
        _voucherValidateState.update { currentState ->
            currentState.copy(voucherCode = text)
        }
    }

    /**
     * Emptying voucherCode here means the user retypes the code after seeing an error, rather than
     * resubmitting the same text.
     */
    fun dismissErrorDialog() {
        _voucherValidateState.update { currentState ->
            currentState.copy(voucherCode = "", error = null)
        }
    }
}
