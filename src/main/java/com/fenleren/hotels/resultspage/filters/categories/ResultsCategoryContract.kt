package com.fenleren.hotels.resultspage.filters.categories

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the hotel category filter. Only the result code counts: true when it
 * finished with RESULT_OK (ResultsPageRouter), false on back or cancel.
 */
internal class ResultsCategoryContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, ResultsCategoriesActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == RESULT_OK
}
