/*
 * Launches CurrencyActivity carrying the given currency's code as an extra, and turns the
 * activity's result into a Boolean rather than returning data.
 */
package com.fenleren.hotels.currency.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.common.domain.Currency

internal class CurrencyContract : ActivityResultContract<Currency, Boolean>() {
    override fun createIntent(context: Context, input: Currency): Intent =
        Intent(context, CurrencyActivity::class.java).apply {
            putExtra(CURRENCY_CODE_EXTRA, input.code)
        }

    /**
     * The result intent is ignored, and any code other than RESULT_OK, such as a cancel, yields
     * false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == RESULT_OK
}
