/*
 * Drives the voucher selection screen by replacing one immutable state held in a single flow.
 * Creation tracks a screen event and starts loading vouchers. After that, each user action copies
 * the state with the changed fields, and flags such as navigateBack only signal the screen.
 */
package com.fenleren.hotels.checkout.voucher_select.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.checkout.voucher_select.domain.VoucherSelectService
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.booking.view.VoucherScreenEvent
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.voucher.view.VoucherModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VoucherSelectViewModel(
    private val service: VoucherSelectService,
    tagManager: TagManager,
) : ViewModel() {
    private val _state = MutableStateFlow(VoucherSelectState())
    val state: StateFlow<VoucherSelectState> = _state.asStateFlow()

    init {
        tagManager.createAndTrack(VoucherScreenEvent)
        getVouchers()
    }

    private fun getVouchers() {
        // isLoading is set before the call and cleared after either branch, so a failure still
        // ends loading; on failure the voucher list is left unchanged.
        launch {
            _state.update { it.copy(isLoading = true) }
            service.getAvailableVouchers().fold(
                { error -> _state.update { it.copy(error = error) } },
                { vouchers -> _state.update { it.copy(vouchers = vouchers.map(::VoucherModel)) } },
            )
            _state.update { it.copy(isLoading = false) }
        }
    }

    fun attemptGoBack() {
        // With no selection there is nothing to lose, so leave at once; otherwise ask whether to
        // keep the changes.
        if (state.value.selectedVoucher == null) {
            _state.update { it.copy(navigateBack = true) }
        } else {
            _state.update { it.copy(showSaveChangesDialog = true) }
        }
    }

    fun dismissErrorDialog() {
        _state.update { it.copy(error = null) }
    }

    fun onDismissSaveChangesDialog() {
        _state.update { it.copy(showSaveChangesDialog = false) }
    }

    fun onVoucherSelected(voucher: VoucherModel) {
        state.value.let { state ->
            if (voucher != state.selectedVoucher) {
                _state.update { it.copy(selectedVoucher = voucher, showTermsConditionsError = false) }
            }
        }
    }

    fun showTermsAndConditions(voucher: VoucherModel) {
        _state.update { it.copy(voucherShowTermsAndConditions = voucher) }
    }
}
