/*
 * Routes by closing the hosting activity with RESULT_OK and an empty Intent, which leaves the
 * calling screen to decide what to show next.
 */
package com.fenleren.hotels.resultspage.router

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

internal class ResultsPageRouterImpl(private val activity: AppCompatActivity) : ResultsPageRouter {
    override fun goToResultPageFilters() {
        val intent = Intent()
        // setResult is called before finish so the result is set before the activity closes.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun goToResultPage() {
        val intent = Intent()
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
