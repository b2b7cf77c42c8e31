/*
 * Holds three nullable strings: rewards number, crowd and program type.
 */
package com.fenleren.hotels.data.api.booking.dto

data class UserLoginDTO(
    val rewardsNumber: String?,
    val crowd: String?,
    val programType: String?,
)
