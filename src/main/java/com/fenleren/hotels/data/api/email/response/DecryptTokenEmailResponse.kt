/*
 * Response with six nullable string fields, read by two mappers that each build a domain model.
 * Each mapper turns a missing field into an empty string, so neither domain model is given null.
 */
package com.fenleren.hotels.data.api.email.response

import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields

data class DecryptTokenEmailResponse(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val bookingId: String?,
    val rewardsNumber: String?,
    val corporateId: String?
) {
    /**
     * Copies the two names, email and rewardsNumber, mapping each null to empty.
     */
    fun toActivateAccount(): ActivateAccountPrefilledFields {
        return ActivateAccountPrefilledFields(
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            email = email.orEmpty(),
            rewardsNumber = rewardsNumber.orEmpty()
        )
    }

    /**
     * Copies the two names and bookingId, with nulls again becoming empty strings.
     */
    fun toBookingRequest(): BookingRequest = BookingRequest(
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        bookingId = bookingId.orEmpty()
    )
}
