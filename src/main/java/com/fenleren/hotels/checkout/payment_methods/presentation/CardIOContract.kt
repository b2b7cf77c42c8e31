/*
 * Launches the card.io scanning activity and turns its result into a CreditCard or null.
 * createIntent needs no input and sets up the scan through string-keyed extras, including a custom
 * overlay layout. parseResult reads the scanned card back from the returned intent.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.R
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

class CardIOContract : ActivityResultContract<Unit, CreditCard?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        val scanIntent = Intent(context, CardIOActivity::class.java)

        scanIntent.putExtra("io.card.payment.requireExpiry", true)

        scanIntent.putExtra("io.card.payment.scanInstructions", "")
        scanIntent.putExtra(
            "io.card.payment.scanOverlayLayoutId",
            R.layout.activity_scan_card_overview
        )

        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false)

        return scanIntent
    }

    /**
     * resultCode is never checked, so only the intent's contents decide the result; a missing
     * intent gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CreditCard? {
        return intent?.let { resultIntent ->
            val extra = if (Build.VERSION.SDK_INT >= 33) {
                resultIntent.getParcelableExtra(
                    "io.card.payment.scanResult",
                    CreditCard::class.java
                )
            } else {
                @Suppress("deprecation")
                resultIntent.getParcelableExtra<Parcelable>("io.card.payment.scanResult")
            }
            // The safe cast turns a missing extra, or one of another type, into null instead of
            // throwing.
            extra as? CreditCard
        }
    }

}
