/*
 * Performs search bar navigation from the activity it is given. Destination search opens one of
 * two screens, chosen by a feature flag, with identical extras. goToSearchBar replaces the current
 * screen with SearchBarActivity. Both goBack methods set an OK result carrying the preferences
 * under EXTRA_SEARCH_BAR_PREFERENCES, then leave the screen in different ways.
 */
package com.fenleren.hotels.searchbar.router

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.revamp.search.ui.SearchActivity
import com.fenleren.hotels.searchbar.destination.view.DestinationActivity
import com.fenleren.hotels.searchbar.root.view.EXTRA_SEARCH_BAR_PREFERENCES
import com.fenleren.hotels.searchbar.root.view.SearchBarActivity

internal class SearchBarRouterImpl(private val activity: AppCompatActivity) : SearchBarRouter {

    override fun navigateToDestination(
        searchPreferences: SearchPreferences,
        shouldGoToSearchBar: Boolean,
        goBack: Boolean,
        shouldBackToHome: Boolean
    ) {
        // Both targets receive the same four extra keys, so renaming a key means changing both
        // branches.
        val intent = if (FeatureFlags.ENABLE_REVAMP_SEARCH) {
            Intent(activity, SearchActivity::class.java).apply {
                putExtra("extra_destination_preferences", searchPreferences)
                putExtra("extra_destination_should_go_back", goBack)
                putExtra("extra_destination_should_go_to_search_bar", shouldGoToSearchBar)
                putExtra("extra_destination_should_back_to_home", shouldBackToHome)
            }
        } else {
            Intent(activity, DestinationActivity::class.java).apply {
                putExtra("extra_destination_preferences", searchPreferences)
                putExtra("extra_destination_should_go_back", goBack)
                putExtra("extra_destination_should_go_to_search_bar", shouldGoToSearchBar)
                putExtra("extra_destination_should_back_to_home", shouldBackToHome)
            }
        }

        activity.startActivity(intent)
    }

    override fun goToSearchBar(searchPreferences: SearchPreferences) {
        val intent = Intent(activity, SearchBarActivity::class.java).apply {
            putExtra(EXTRA_SEARCH_BAR_PREFERENCES, searchPreferences)
        }
        activity.startActivity(intent)
        // Finishing right after startActivity takes the current screen out of the back stack, so
        // back from the search bar skips it.
        activity.finish()
    }

    /**
     * The result is set before finish, so the caller receives these preferences.
     */
    override fun goBackWithSearchPreferencesFinish(searchPreferences: SearchPreferences) =
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_SEARCH_BAR_PREFERENCES, searchPreferences)
        }).also {
            activity.finish()
        }

    /**
     * Leaves through the back dispatcher instead of finish, so an enabled back callback of the
     * activity runs first. The result is already set if the activity then closes.
     */
    override fun goBackWithSearchPreferences(searchPreferences: SearchPreferences) =
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_SEARCH_BAR_PREFERENCES, searchPreferences)
        }).also {
            activity.onBackPressedDispatcher.onBackPressed()
        }


}
