/*
 * A view model that holds the injected navigator and forwards screen arguments to the shared
 * repository.
 */
package com.fenleren.hotels.navigation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.compose.navigation.ComposeArgs
import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.NavigatorRepository

class NavigatorViewModel(
    private val repository: NavigatorRepository,
    val navigator: Navigator<ComposeDestination>
) : ViewModel() {

    /**
     * Passes the arguments straight to the repository; nothing is stored in the view model itself.
     */
    fun setArgs(args: ComposeArgs) = repository.setArgs(args)
}
