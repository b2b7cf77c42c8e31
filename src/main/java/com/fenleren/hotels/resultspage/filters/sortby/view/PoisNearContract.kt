package com.fenleren.hotels.resultspage.filters.sortby.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.resultspage.filters.poisnear.view.PoisNearActivity

/**
 * Opens the choice of a point of interest to sort by distance from. Only the result code counts: true when it
 * finished with RESULT_OK (ResultsPageRouter), false on back or cancel.
 */
internal class PoisNearContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, PoisNearActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == RESULT_OK
}
