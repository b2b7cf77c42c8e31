/*
 * Holds one optional validation error per checked input, where null means no error is shown.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

import com.fenleren.hotels.common.view.error.FieldError

data class PointsTransferFormErrors(
    val rewardsNumberError: FieldError? = null,
    val emailError: FieldError? = null,
    val pointsError: FieldError? = null
)
