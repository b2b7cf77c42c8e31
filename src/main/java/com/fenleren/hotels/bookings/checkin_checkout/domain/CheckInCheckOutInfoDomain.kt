/*
 * Holds one booking's check-in/check-out state, derives display flags from its status and stage,
 * and exposes only the date that matches the current stage.
 */
package com.fenleren.hotels.bookings.checkin_checkout.domain

import com.fenleren.hotels.bookings_new.myBookings.domain.OcicoInfo
import org.threeten.bp.LocalDate

data class CheckInCheckOutInfoDomain(
    val bookingId: String,
    val status: CheckInCheckOutStatus,
    val stage: CheckInCheckOutStage,
    private val checkInDate: LocalDate,
    private val checkOutDate: LocalDate,
    val linkOut: String?,
    val ocicoInfo: OcicoInfo?
) {
    /**
     * Loading also counts as eligible here; only Error and NotEligible give false.
     */
    val isCICOEligible get() = status.isValid && status != CheckInCheckOutStatus.NotEligible

    val isCICONotEligible get() = status == CheckInCheckOutStatus.NotEligible

    val isCheckInAvailable
        get() = stage == CheckInCheckOutStage.CheckIn
                && status == CheckInCheckOutStatus.Available

    /**
     * The when covers both sealed stages, so it needs no else branch; a new stage would have to be
     * added here.
     */
    fun endDate(): LocalDate {
        return when (stage) {
            CheckInCheckOutStage.CheckIn -> checkInDate
            CheckInCheckOutStage.CheckOut -> checkOutDate
        }
    }
}
