/*
 * Mutable holder for a guest's names and optional rewards number.
 */
package com.fenleren.hotels.common.view.viewmodel

data class GuestViewModel(
    var firstName: String = "",
    var lastName: String = "",
    var rewardsNumber: String? = null
)
