/*
 * Returns to the offers page by marking the result as OK and then triggering a back navigation.
 */
package com.fenleren.hotels.offers.filters

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

class OffersFilterRouterImpl(
  private val activity: AppCompatActivity
) : OffersFilterRouter {

  override fun goToOffersPage() {
    val intent = Intent()
    // The result is set before going back so that it is in place when the activity finishes.
    activity.setResult(Activity.RESULT_OK, intent)
    // Going back through the dispatcher lets any registered back callbacks run before the default
    // back handling.
    activity.onBackPressedDispatcher.onBackPressed()
  }
}
