/*
 * Renders the phone-number verification section of a real-name flow with Jetpack Compose. The
 * view-model overload collects the view model's flows and, only while isInChina is true, passes
 * the current state and view-model callbacks to the stateless overload. That overload shows either
 * the verified number with a check icon, or a phone input, a send/resend button and, once a code
 * is sent, a code field with a countdown. Inline phone or code errors appear under their fields,
 * while an error carrying an exception opens a dialog. When the countdown flow completes it calls
 * countdownExpired, so the view model can mark the code expired and the button switches to resend.
 */
package com.fenleren.hotels.realnameauthetification.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.ErrorDialog
import com.fenleren.hotels.common.composables.LegacyInputField
import com.fenleren.hotels.common.composables.PhoneInput
import com.fenleren.hotels.common.extensions.countDown
import com.fenleren.hotels.compose.components.ButtonRedStroke
import com.fenleren.hotels.compose.components.Loading
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.gunmetal
import com.fenleren.hotels.labels.presentation.Label
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myprofile.domain.Telephone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

@Composable
fun PhoneVerificationComponent(viewModel: PhoneVerificationViewModel) {

    // When this is false the component emits nothing at all, not even the label.
    val isInChina by viewModel.isInChina.collectAsState()

    if (isInChina) {
        // Reading the collected value here makes every state emission recompose the stateless
        // overload.
        val state = viewModel.state.collectAsState().value
        PhoneVerificationComponent(
            state,
            viewModel::countdownExpired,
            viewModel::updateTelephone,
            viewModel::requestVerificationCode,
            viewModel::dismissError,
            viewModel::sendVerificationCode
        )
    }

}

@Composable
fun PhoneVerificationComponent(
    state: PhoneVerificationState,
    onCountDownExpired: () -> Unit,
    updateTelephone: (telephone: Telephone) -> Unit,
    requestVerificationCode: (telephone: Telephone) -> Unit,
    dismissError: () -> Unit,
    sendVerificationCode: (code: String, transactionId: String) -> Unit
) {


    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Label(
            R.string.confPhoneNumber,
            style = RadissonHotelTheme.typography.body3.gunmetal,
        )

        val telephone = state.telephone
        // The verified view needs both the flag and a telephone; a verified status with a null
        // telephone falls through to the input branch.
        if (state.verificationStatus.isPhoneVerified && telephone != null) {
            // A missing country code becomes an empty string, so the text starts with a space.
            PhoneVerified(telephone.countryCodeWithPlus ?: "", telephone.number)
        } else {

            // Only errors flagged isInlinePhoneError reach the field; any other error yields a
            // null label and no error line.
            PhoneValidationInput(state.verificationStatus.isEditable, telephone, state.phoneVerificationError?.takeIf { it.isInlinePhoneError }?.label, { updateTelephone(it) })

            Spacer(modifier = Modifier.size(8.dp))

            // The label switches to resend once codeExpired is set, and tapping does nothing while
            // state.telephone is null.
            ButtonRedStroke(
                label(if (state.verificationStatus.codeExpired) R.string.chResendCode else R.string.chSendVerificationCode),
                enabled = state.verificationStatus.canRequestCode,
                onSendCode = {
                    state.telephone?.let { requestVerificationCode(it) }
                }
            )

            if (state.verificationStatus.codeSent) {
                Spacer(modifier = Modifier.size(8.dp))
                // Verify stays enabled only while the code has not expired.
                VerifyCodeComponent(
                    !state.verificationStatus.codeExpired,
                    state.endDate,
                    state.phoneVerificationError?.takeIf { it.isInlineCodeError }?.label, { code ->
                        (state.verificationStatus as? PhoneVerificationStatus.CodeSent)?.let {
                            sendVerificationCode(code, it.key)
                        }

                    }, onCountDownExpired)
            }
        }
    }

    // Only errors holding an exception open the dialog; dismissing it goes back to the view model.
    state.phoneVerificationError?.exception?.let {
        ErrorDialog(it, { dismissError() })
    }

    // The loader is added after the content and any dialog, whichever branch above was taken.
    if (state.loading) {
        Loading()
    }

}

@Composable
private fun PhoneValidationInput(
    isEditable: Boolean,
    telephone: Telephone?,
    errorLabel: Int?,
    onTelephoneChanged: (Telephone) -> Unit
) {

    // A non-editable status shows the number as plain text instead of an input.
    if (isEditable) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            PhoneInput(telephone) { onTelephoneChanged(it) }

            if (errorLabel != null) {
                Divider(
                    color = RadissonHotelTheme.colors.design_default_color_error_0d7,
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.size(4.dp))
                Label(errorLabel, style = RadissonHotelTheme.typography.error)
            }
        }

    } else {
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null telephone both parts are empty and the text is a single space.
            Text(text = "${telephone?.countryCodeWithPlus ?: ""} ${telephone?.number ?: ""}", fontSize = 15.4.sp)
        }
    }
}

@Composable
private fun PhoneVerified(countryCode: String, phoneNumber: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = "$countryCode $phoneNumber")
            Spacer(modifier = Modifier.size(12.dp))
            Image(imageVector = ImageVector.vectorResource(R.drawable.check_green_thin_30), contentDescription = "", modifier = Modifier.width(16.dp))
        }
    }
}

@Composable
private fun VerifyCodeComponent(
    enabled: Boolean,
    time: LocalDateTime?,
    errorId: Int?,
    sendCode: (code: String) -> Unit,
    onExpires: () -> Unit
) {

    // Without an end date nothing is drawn, even though a code was sent.
    if (time != null) {
        // The typed code is not keyed on time, so it survives a new countdown.
        var code by remember { mutableStateOf("") }
        // Keying on time rebuilds the countdown when a new end date arrives. onCompletion runs
        // whether the flow finishes or its collection is cancelled.
        val timer: Flow<Long> = remember(time) {
            time.countDown(stepUnit = ChronoUnit.SECONDS).onCompletion {
                onExpires()
            }
        }
        // Until the first tick the timer reads 0.
        val timerValue by timer.collectAsState(initial = 0L)
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            LegacyInputField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                layout = R.layout.rna_phone_input_field,
                editLayoutId = R.id.rnaPhoneEt,
                errorId = errorId,
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The seconds value is passed into the chVerify label text, and the raw typed code is
            // sent without checks here.
            ButtonRedStroke(label(R.string.chVerify, timerValue), modifier = Modifier.align(Alignment.CenterVertically), enabled = enabled, onSendCode = { sendCode(code) })
        }
    }

}

@Preview
@Composable
private fun TestVerificationComponent() {
    // Only the verified layout is previewed, since the other branches need state and callbacks.
    PhoneVerified("+34", "666666666")

}
