/*
 * Loads the points-transfer status through the service, maps it into banner state exposed as a
 * read-only flow, and forwards link clicks to the router.
 */
package com.fenleren.hotels.profile.points_transfer.link.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.points_transfer.link.domain.PointsTransferLinkService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PointsTransferLinkViewModel(
    private val service: PointsTransferLinkService,
    private val router: Router
) : ViewModel() {

    private val _state = MutableStateFlow(PointsTransferLinkState())
    val state: StateFlow<PointsTransferLinkState> = _state.asStateFlow()

    fun start() {
        launch {
            // If no status value is obtained, the state is left unchanged, so with the defaults
            // the banner stays hidden.
            val pointsTransferStatus = service.getPointsTransferStatus().getOrNull() ?: return@launch
            // All three fields come from the status, and the date is rendered with the dd MMMM
            // yyyy pattern for the tooltip text.
            _state.update {
                it.copy(
                    canNavigate = pointsTransferStatus.canTransferPoints,
                    transferAvailableDate = pointsTransferStatus.transferAvailableDate.formatPattern("dd MMMM yyyy"),
                    isVisible = pointsTransferStatus.showTransferOption
                )
            }
        }
    }

    fun goToPointsTransfer() {
        router.navigateToPointsTransfer()
    }
}
