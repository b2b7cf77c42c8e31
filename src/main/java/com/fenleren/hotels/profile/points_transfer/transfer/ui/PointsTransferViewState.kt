package com.fenleren.hotels.profile.points_transfer.transfer.ui

import com.fenleren.hotels.compose.common.CheckboxComponentState
import com.fenleren.hotels.domain.exception.DomainException

/**
 * Holds everything the transfer screen renders, and its defaults describe an idle empty form with
 * zero available points until the view model's initial loads fill them in.
 */
data class PointsTransferViewState(
    val loading: Boolean = false,
    val description: PointsTransferDescription = PointsTransferDescription(),
    val availablePoints: Int = 0,
    val termsAndConditions: String? = null,
    val fields: PointsTransferFields = PointsTransferFields(),
    val error: DomainException? = null,
    val termsAndConditionsCheckbox: CheckboxComponentState = CheckboxComponentState(true)
)
