/*
 * Holds one loyalty member's profile (identity, contact details, tier and points, next-tier
 * progress, enrollment data and DNA properties) as an immutable, Java-serializable value,
 * alongside the table name constant. Java serialization succeeds only if every non-null nested
 * value (NextTier, TierInfo, DnaProperty, the enums) is itself serializable.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.nextTier.domain.NextTier
import com.fenleren.hotels.nextTier.domain.TierInfo

import java.io.Serializable

import org.threeten.bp.LocalDate

/**
 * Eleven fields are non-null, and so required. The rest may be null. The data class derives
 * equals, hashCode and copy from every field here. enrollmentSeniorityDays is stored rather than
 * computed from enrollmentDate, so copy(enrollmentDate = …) leaves the day count unchanged.
 */
data class LoyaltyCustomer(val firstName: String,
                           val lastName: String,
                           val email: String,
                           val countryCode: String,
                           val title: TreatmentTitle?,
                           val postalCode: String?,
                           val city: String?,
                           val phone: String?,
                           val tier: String?,
                           val point: Int?,
                           val rewardsNumber: String,
                           val frequentGuestNumber: String?,
                           val memberType: MemberType,
                           val languageCode: String,
                           val state: String?,
                           val programType: ProgramType?,
                           val isTravelAgent: Boolean,
                           val encryptedRewardsNumber: String?,
                           val loginAfterUpdateTier: Boolean,
                           val nextTier: NextTier?,
                           val tierInfo: TierInfo?,
                           val crowd: Crowd?,
                           val invitesLeft: Int?,
                           val status: CustomerStatus?,
                           val enrollmentDate: LocalDate,
                           val enrollmentSeniorityDays: Int,
                           val profileType: String?,
                           val profileInfoCompletionPercentage: Int?,
                           val dnaProperties: List<DnaProperty>?) : Serializable

/**
 * Declared const, so it is a compile-time constant and can be used inside annotation arguments.
 */
const val LOYALTY_CUSTOMERS_TABLE_NAME = "LoyaltyCustomers"
