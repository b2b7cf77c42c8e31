/*
 * Collapses the upcoming button by writing false to the shared expanded state.
 */
package com.fenleren.hotels.home.root.view

import androidx.compose.runtime.MutableState

class CollapseUpcomingButton(private val upcomingButtonExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        upcomingButtonExpanded.value = false
    }
}
