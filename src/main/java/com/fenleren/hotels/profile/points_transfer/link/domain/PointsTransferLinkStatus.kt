/*
 * Works out transfer eligibility once, at construction, from points, enrollment seniority and
 * enrollment date.
 */
package com.fenleren.hotels.profile.points_transfer.link.domain

import com.fenleren.hotels.common.extensions.plusDays

import org.threeten.bp.LocalDate

private const val REQUIRED_SENIORITY_DAYS = 30

private const val REQUIRED_POINTS = 100

data class PointsTransferLinkStatus(
        val points: Int,
        val enrollmentSeniorityDays: Int,
        val enrollmentDate: LocalDate
) {
    val transferAvailableDate: LocalDate
    val showTransferOption: Boolean
    val canTransferPoints: Boolean

    init {
        transferAvailableDate = enrollmentDate.plusDays(REQUIRED_SENIORITY_DAYS)
        showTransferOption = points >= REQUIRED_POINTS
        // Both thresholds must hold for a transfer. For example, 150 points with 10 days shows the
        // option but does not allow a transfer until seniority reaches 30.
        canTransferPoints = showTransferOption && enrollmentSeniorityDays >= REQUIRED_SENIORITY_DAYS
    }
}
