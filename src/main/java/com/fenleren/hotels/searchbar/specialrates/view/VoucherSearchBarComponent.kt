/*
 * Renders a voucher entry section: a header row with a label and a switch, and, only while active,
 * a text field for the code. It holds no state of its own; values come in as parameters and each
 * user action goes out through a callback, so the caller owns the toggle, text and error. An error
 * dialog and a loading indicator follow the column when their inputs call for them.
 */
package com.fenleren.hotels.searchbar.specialrates.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.compose.common.UnderlineTextField
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.components.RadissonSwitch
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.bold
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.presentation.Label

@Composable
fun VoucherSearchBarComponent(
    isActive: Boolean,
    isEnabled: Boolean,
    voucher: String,
    error: DomainException?,
    showError: Boolean = false,
    isLoading: Boolean,
    onToggle: () -> Unit,
    dismissErrorDialog: () -> Unit,
    onVoucherChange: (String) -> Unit,
    onKeyboardAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Label(
                label = R.string.appCrossIhaveAPromocode,
                style = RadissonHotelTheme.typography.body2.bold,
            )
            // The new checked value is dropped, so onToggle must flip isActive in the caller or
            // the switch stays put.
            RadissonSwitch(
                checked = isActive,
                enabled = isEnabled,
                onCheckedChange = { onToggle() },
            )
        }

        Spacer(Modifier.height(16.dp))

        // Turning isActive off removes the field, but the text lives in voucher, so it returns
        // when toggled back on.
        if (isActive) {
            UnderlineTextField(
                text = voucher,
                hintId = R.string.appCrossCodeNumber,
                errorId = R.string.coThisFieldIsMandatory,
                isEnabled = true,
                cancelIcon = R.drawable.close_small,
                showError = showError,
                onValueChange = { onVoucherChange(it) },
                onKeyboardAction = onKeyboardAction,
            )
        }
    }

    // dismissErrorDialog must set error back to null, or the dialog stays shown.
    if (error != null) {
        ErrorDialog(error = error, onDismissRequested = dismissErrorDialog)
    }

    // Loading is drawn alongside the form rather than replacing it.
    if (isLoading) {
        Loading()
    }
}
