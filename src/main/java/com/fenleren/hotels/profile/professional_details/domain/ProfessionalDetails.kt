/*
 * Parcelable wrapper around a list of answers, so it can pass through Android bundles and intents.
 */
package com.fenleren.hotels.profile.professional_details.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfessionalDetails(
    val answers: List<ProfessionalDetailsAnswer>
) : Parcelable
