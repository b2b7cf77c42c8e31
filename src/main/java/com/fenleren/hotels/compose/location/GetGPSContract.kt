/*
 * Wraps a Play Services location-settings resolution as an activity result contract; createIntent
 * sends the exception's pending resolution as an IntentSender request, and parseResult reports
 * whether the user accepted.
 */
package com.fenleren.hotels.compose.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.common.api.ResolvableApiException

/**
 * Prompts the user to enable GPS, as an ActivityResultContract.
 */
internal class GetGPSContract : ActivityResultContract<ResolvableApiException, Boolean>() {

    /**
     * Reuses the StartIntentSenderForResult action and extra, so the resolution dialog is launched
     * from an IntentSender.
     */
    override fun createIntent(context: Context, input: ResolvableApiException): Intent =
        Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST).apply {
            putExtra(
                ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST,
                IntentSenderRequest.Builder(input.resolution).build()
            )
        }

    /**
     * Cancellation or any code other than RESULT_OK gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}
