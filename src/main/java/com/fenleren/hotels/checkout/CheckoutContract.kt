package com.fenleren.hotels.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens checkout for a pre-booking id; true when checkout ends with RESULT_OK (back to room display).
 */
class CheckoutContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, CheckoutActivity::class.java).putExtra(CheckoutActivity.EXTRA_BOOKING_ID, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
