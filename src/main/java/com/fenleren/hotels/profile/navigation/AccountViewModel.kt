/*
 * Exposes a navigator limited to AccountDestination values and holds no other state.
 */
package com.fenleren.hotels.profile.navigation

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.compose.navigation.Navigator

class AccountViewModel(
    val navigator: Navigator<AccountDestination>,
) : ViewModel()
