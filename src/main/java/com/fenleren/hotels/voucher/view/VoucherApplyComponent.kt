/*
 * Builds the promocode entry screen and registers it as a navigation destination. The route shows
 * a toolbar above a text field and an apply button. Text edits and saves go to the Koin-provided
 * VoucherValidateViewModel, and its collected state drives what is drawn. When the state is
 * loading, a Loading indicator is added. When it holds an error, an ErrorDialog appears, with the
 * generic promocode error swapped for the invalid-promocode one. A save starts from either the
 * keyboard action or the button, and both send it only for a non-empty code.
 */
package com.fenleren.hotels.voucher.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings_new.bookingSummary.ui.BookingSummaryDestination
import com.fenleren.hotels.checkout.voucher_validate.view.VoucherValidateState
import com.fenleren.hotels.checkout.voucher_validate.view.VoucherValidateViewModel
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.RadissonToolbar
import com.fenleren.hotels.compose.common.UnderlineTextField
import com.fenleren.hotels.compose.components.ActionButton
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.navigation.composable
import com.fenleren.hotels.domain.exception.ApiException
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.main.view.getMainActivity
import org.koin.androidx.compose.koinViewModel

/**
 * Passes both callbacks through unchanged, so the caller decides what happens after a valid code
 * or a back press.
 */
fun NavGraphBuilder.promocodeValidation(
    onVoucherValidated: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    composable(BookingSummaryDestination.PromocodeValidation) {
        // Runs on every recomposition of this destination to keep the bottom bar hidden; if no
        // main activity is found, the call is skipped.
        getMainActivity()?.toggleBottomBar(false)
        VoucherValidateWithToolbarComponent(
            onVoucherValidated = onVoucherValidated,
            onBackPressed = onBackPressed
        )
    }
}

@Composable
fun VoucherValidateWithToolbarComponent(
    onVoucherValidated: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    // Because this is resolved through the ViewModel store, recompositions get the same instance
    // and keep the entered code and loading state.
    val validateViewModel = koinViewModel<VoucherValidateViewModel>()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxSize(),
    ) {
        RadissonToolbar(titleText = label(R.string.chAddPromocode), onBackPressed = onBackPressed)
        // Saving runs validateVoucher once, and onVoucherValidated is reached from that call.
        VoucherValidateComponent(
            validateViewModel,
            onVoucherValid = { code ->
                onVoucherValidated(code)
            }
        )
    }
}


@Composable
fun VoucherValidateComponent(
    viewModel: VoucherValidateViewModel,
    onVoucherValid: (String) -> Unit
) {

    // The state is read through a delegate, so each emitted state recomposes the content below
    // with the new code, loading flag and error.
    val state by viewModel.voucherValidateState.collectAsState()
    VoucherValidateContent(
        state,
        onVoucherTextChange = viewModel::onVoucherTextChange,
        dismissErrorDialog = viewModel::dismissErrorDialog,
        onButtonSave = {
            viewModel.validateVoucher(it, onVoucherValid)
        }

    )
}

@Composable
fun VoucherValidateContent(
    state: VoucherValidateState,
    onVoucherTextChange: (String) -> Unit,
    dismissErrorDialog: () -> Unit,
    onButtonSave: (String) -> Unit
) {
    val voucherCode = state.voucherCode
    // Resolves to the private String-based overload by argument types, not to the public
    // view-model overload of the same name.
    VoucherValidateComponent(
        voucherCode, onVoucherTextChange, onButtonSave
    )
    // The form stays composed while loading; Loading is added beside it rather than replacing it.
    if (state.isLoading) {
        Loading()
    }
    state.error?.let {
        // Dismissal is forwarded to the view model, so whether the dialog closes depends on the
        // state it emits next.
        ErrorDialog(it.mapException(), dismissErrorDialog)
    }
}

/**
 * Only PROMOCODE_ERROR is rewritten: it becomes an ApiException with PROMOCODE_INVALID's label and
 * problem and a 409 code. Any other problem returns the same exception.
 */
private fun DomainException.mapException(): DomainException {
    return when (problem) {
        ApiProblem.PROMOCODE_ERROR -> ApiException(
            ApiProblem.PROMOCODE_INVALID.label,
            ApiProblem.PROMOCODE_INVALID,
            409
        )
        else -> this
    }
}

@Composable
private fun VoucherValidateComponent(
    voucherCode: String,
    onVoucherTextChange: (String) -> Unit,
    onButtonSave: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = 32.dp, bottom = 32.dp)
            .fillMaxSize()
    ) {
        UnderlineTextField(
            text = voucherCode,
            modifier = Modifier.padding(horizontal = 32.dp),
            fieldVisibilityValue = R.string.appCrossCodeNumber,
            errorValue = R.string.sbPromocodeNotValid,
            onTextChange = onVoucherTextChange,
            showCloseButton = true,
            closeIcon = R.drawable.close_small,
            action = {
                if (voucherCode.isNotEmpty()) {
                    onButtonSave.invoke(voucherCode)
                }
            }
        )
        // Disabled while the code is empty, so onClick only ever sends a non-empty code.
        ActionButton(
            text = label(R.string.chPromocodeApply),
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 12.dp)
                .fillMaxWidth(),
            enabled = voucherCode.isNotEmpty(),
            onClick = {
                onButtonSave.invoke(voucherCode)
            },
        )
    }
}

@Preview(device = Devices.NEXUS_6P, showSystemUi = true)
@Composable
fun VoucherValidateComponentPreview() {
    // Calls the private overload with an empty code, so the preview shows the apply button
    // disabled.
    VoucherValidateComponent("", {}) {}
}
