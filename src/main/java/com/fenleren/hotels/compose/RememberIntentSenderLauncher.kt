/*
 * Wraps an intent-sender launch so its result is reduced to one of two callbacks, accepted or
 * denied.
 */
package com.fenleren.hotels.compose

import android.app.Activity.RESULT_OK
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

/**
 * The launcher is remembered across recompositions; start it with an IntentSenderRequest.
 */
@Composable
fun rememberIntentSenderLauncher(
    onDenied: () -> Unit,
    onAccepted: () -> Unit
): ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult> =
    rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            onAccepted()
        } else {
            // Any result code other than RESULT_OK, including a cancel, lands here.
            onDenied()
        }
    }
