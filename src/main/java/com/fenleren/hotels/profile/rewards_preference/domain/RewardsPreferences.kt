/*
 * Gathers a customer's rewards settings: chosen program, airline code and name, frequent flyer
 * number, crowd, favorite hotel and program type.
 */
package com.fenleren.hotels.profile.rewards_preference.domain

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.ProgramType

data class RewardsPreferences(
  val selectedProgram: RadissonRewardsProgram,
  val airlineProgramCode: String?,
  val airlineProgramName: String?,
  val frequentFlyerNumber: String?,
  val crowd: CrowdData?,
  val favoriteHotel: FavoriteHotelUi?,
  val programType: ProgramType,
) {

  /**
   * Takes program, airline code and frequent flyer number from the profile's redeem preferences
   * and passes crowd and hotel through.
   */
  constructor(
    data: CustomerProfile,
    crowd: CrowdData?,
    favoriteHotelUi: FavoriteHotelUi?,
    airlines: List<Airline>?
  ) : this(
    selectedProgram = data.redeemPreferences.selectedProgram,
    airlineProgramCode = data.redeemPreferences.airlineProgramCode,
    airlineProgramName = airlines?.firstOrNull { it.airlineCode == data.redeemPreferences.airlineProgramCode }?.airlineName,
    frequentFlyerNumber = data.redeemPreferences.frequentFlyerNumber,
    crowd = crowd,
    favoriteHotel = favoriteHotelUi,
    programType = data.programType,
  )

}
