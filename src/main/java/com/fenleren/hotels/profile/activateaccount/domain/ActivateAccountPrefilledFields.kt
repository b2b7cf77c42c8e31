/*
 * Holds details prefilled into the activation form; it is Parcelable, and marketing consent
 * defaults to false.
 */
package com.fenleren.hotels.profile.activateaccount.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ActivateAccountPrefilledFields(
    val firstName: String,
    val lastName: String,
    val email: String,
    val rewardsNumber: String,
    val marketingEmailsConsent: Boolean = false,
) : Parcelable
