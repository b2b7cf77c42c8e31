/*
 * Hosts a Compose navigation graph inside an activity. It reads a route string and optional
 * ComposeArgs from the launching intent and hands the args to NavigatorViewModel. It then renders
 * ComposeNavigation, starting at that route. If the intent carries no route, nothing is composed
 * and the activity closes.
 */
package com.fenleren.hotels.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.compose.navigation.ComposeArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ComposeActivity: AppCompatActivity() {

    /**
     * The view model is resolved through Koin, with this activity passed as its creation
     * parameter.
     */
    private val viewModel: NavigatorViewModel by viewModel {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (intent.getStringExtra(ComposeNavigation.EXTRA_NAVIGATION_DESTINATION))
           ?.let { route ->
               val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                   intent.getParcelableExtra(
                       ComposeNavigation.EXTRA_NAVIGATION_ARGS,
                       ComposeArgs::class.java
                   )
               } else {
                   @Suppress("DEPRECATION")
                   intent.getParcelableExtra<Parcelable>(ComposeNavigation.EXTRA_NAVIGATION_ARGS) as? ComposeArgs
               }
               // This runs before setContent, so the view model already holds the args when the
               // graph is first composed.
               args?.let(viewModel::setArgs)

               setContent {
                   ComposeNavigation(viewModel, route)
               }
           } ?: run {
               // This is reached only when the destination extra is missing.
               finish()
            }
    }
}
