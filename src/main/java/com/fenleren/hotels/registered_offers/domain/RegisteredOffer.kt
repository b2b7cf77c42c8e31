/*
 * Holds one registered offer and derives two display values from toDate: the expiration date as
 * day, abbreviated month and year, and whether today lies within 20 days before it.
 */
package com.fenleren.hotels.registered_offers.domain

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.isBetween
import org.threeten.bp.LocalDate

data class RegisteredOffer(
    val cmsId: Int,
    val fromDate: LocalDate,
    val toDate: LocalDate,
    val image: ExternalImage,
    val discount: String?,
    val title: String,
    val description: String?,
) {
    companion object {
        private const val DAYS_TO_SHOW_EXPIRES_SOON = 20L
    }

    val expirationDate: String
        get() = toDate.formatPattern("dd LLL yyyy")

    val expiresSoon: Boolean
        get() = LocalDate.now().isBetween(toDate.minusDays(DAYS_TO_SHOW_EXPIRES_SOON), toDate)
}
