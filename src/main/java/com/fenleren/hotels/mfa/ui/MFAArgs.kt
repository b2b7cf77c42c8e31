/*
 * Parcelable arguments holding an optional phone, the navigation origin and an optional rewards
 * number; @Parcelize generates the parceling code.
 */
package com.fenleren.hotels.mfa.ui

import com.fenleren.hotels.compose.navigation.ComposeArgs
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import kotlinx.parcelize.Parcelize

@Parcelize
data class MFAArgs(
        val phone: Telephone?,
        val navigateFrom: MFANavigateFrom,
        val rewardsNumber: String?
) : ComposeArgs
