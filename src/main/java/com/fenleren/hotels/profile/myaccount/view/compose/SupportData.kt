/*
 * Bundles a support section's visibility flag, phone number and optional ExclusiveLine.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine

data class SupportData(
    val isVisible: Boolean,
    val phoneNumber: String,
    val exclusiveLine: ExclusiveLine?,
)
