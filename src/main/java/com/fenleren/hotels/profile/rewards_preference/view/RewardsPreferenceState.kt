/*
 * Immutable snapshot of the rewards preference screen: loading, error and updated flags, member
 * tier and program type, saved preferences, airline form errors, and the airline and crowd lists.
 */
package com.fenleren.hotels.profile.rewards_preference.view

import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import com.fenleren.hotels.profile.rewards_preference.domain.CrowdData
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences

/**
 * Every field has a default, so RewardsPreferenceState() is the blank starting state; airlines and
 * crowds are nullable yet start as empty lists.
 */
public data class RewardsPreferenceState constructor(
   public val loading: Boolean = false,
   public val error: DomainException? = null,
   public val updated: Boolean = false,
   public val tier: TierType? = null,
   public val airlineFormErrors: AirlineFormError = AirlineFormError(),
   public val programType: ProgramType? = null,
   public val storedData: RewardsPreferences? = null,
   public val airlines: List<Airline>? = kotlin.collections.emptyList(),
   public val crowds: List<CrowdData>? = kotlin.collections.emptyList(),
)
