/*
 * Launches UpsellingActivity with the prebooking ID and checkout flag as intent extras, and turns
 * its outcome into a Boolean.
 */
package com.fenleren.hotels.upselling.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class UpsellingContract : ActivityResultContract<UpsellingContractData, Boolean>() {

    override fun createIntent(context: Context, input: UpsellingContractData): Intent {
        return Intent(context, UpsellingActivity::class.java)
            .putExtra(UPSELLING_PREBOOKING_ID, input.prebookingId)
            .putExtra(UPSELLING_FROM_CHECKOUT, input.navigateFromCheckout)
    }

    /**
     * True only for RESULT_OK with a non-null intent, so an OK result with no data still reads as
     * false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent != null
}
