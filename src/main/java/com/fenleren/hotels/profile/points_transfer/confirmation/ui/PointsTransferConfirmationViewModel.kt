/*
 * ViewModel for the transfer confirmation screen. It builds its state from the args, reports the
 * screen event once when constructed, and turns user actions into navigation: back closes through
 * the router, while transferring again goes to the Transfer destination of the points-transfer
 * flow.
 */
package com.fenleren.hotels.profile.points_transfer.confirmation.ui

import androidx.lifecycle.ViewModel

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferDestination

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PointsTransferConfirmationViewModel(
    args: PointsTransferConfirmationArgs,
    private val navigator: Navigator<PointsTransferDestination>,
    private val router: Router,
    tagManager: TagManager,
) : ViewModel() {

    /**
     * Set only here; nothing in this class updates the state afterwards.
     */
    private val _state = MutableStateFlow(
        PointsTransferConfirmationState(args)
    )
    val state: StateFlow<PointsTransferConfirmationState> = _state.asStateFlow()

    init {
        tagManager.createAndTrack(
            PointsTransferConfirmationScreenEvent,
            PointsTransferConfirmationScreenEvent.Data(args.quantityOfPoints)
        )
    }

    /**
     * Exhaustive over the sealed actions, so each new action needs a branch here.
     */
    fun onAction(action: PointsTransferConfirmationAction) {
        when (action) {
            PointsTransferConfirmationAction.OnBackClicked -> backToMyStatements()
            PointsTransferConfirmationAction.OnTransferPointsAgainClicked -> transferPointsAgain()
        }
    }

    private fun backToMyStatements() {
        router.close()
    }

    private fun transferPointsAgain() {
        navigator.navigate(PointsTransferDestination.Transfer)
    }
}
