package com.fenleren.hotels.home.root.view

import android.location.Location
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.home.root.domain.Home

/**
 * Sealed, so a when expression over HomeAction must handle every case below; adding an action
 * stops such expressions compiling until it is handled.
 */
sealed interface HomeAction {
    /** Clicked on the Search button on Search Screen. */
    data class OnSearchButtonClicked(val travelAgent: TravelAgent?) : HomeAction

    /** Trigger some actions only one time after the View has been loaded. */
    data class OnViewReady(val isOfflineMode: Boolean, val versionName: String?) : HomeAction

    /** Navigates to the Contact Screen. */
    data object OnContactButtonClicked : HomeAction

    /** Navigates to the Login or Profile Screen. */
    data object OnProfileTabClicked : HomeAction

    /** Opens the Campaign Screen. */
    data class OnCampaignClicked(val home: Home) : HomeAction

    /** Triggers some action on close Update and offer action dialogs. */
    data object OnUpdateAccepted : HomeAction

    /** Notifies back press on the Update and offer action dialogs. */
    data object OnBackPressed : HomeAction

    /**
     * This flag states online mode, the inverse sense of isOfflineMode in OnViewReady.
     */
    data class OnFutureButtonClicked(val isOnlineMode: Boolean) : HomeAction

    data class OnLocationReceived(val location: Location) : HomeAction

    /** User clicked an already navigated tab */
    data object OnNonLoggedTabClicked : HomeAction

    data object OnClose : HomeAction

    /**
     * Triggers some actions on every time the Home screen is created,
     * and also when back is pressed after the app is killed while an Activity screen is opened.
     */
    data class OnCheckVersion(val versionName: String?) : HomeAction
}
