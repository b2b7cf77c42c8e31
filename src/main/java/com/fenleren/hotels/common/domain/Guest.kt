/*
 * Parcelable guest identity, built directly or copied from a Customer or an OtherGuest; only a
 * Customer supplies a rewards number and email.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Guest(
    val firstName: String,
    val lastName: String,
    val rewardsNumber: String?,
    val email: String?
) : Parcelable {

    constructor(customer: Customer) : this(
        firstName = customer.firstName,
        lastName = customer.lastName,
        rewardsNumber = customer.rewardsNumber,
        email = customer.email
    )

    /**
     * OtherGuest carries only names here, so rewardsNumber and email are set to null.
     */
    constructor(otherGuest: OtherGuest) : this(
        firstName = otherGuest.firstName,
        lastName = otherGuest.lastName,
        rewardsNumber = null,
        email = null
    )

    /**
     * Joins with one space and no trimming; an empty part leaves a stray space.
     */
    fun getFullName() = firstName + " " + lastName
}
