/*
 * Compares two possibly null RewardsPreferences on the fields a user can change.
 */
@file:JvmName("RewardsPreferencesKt")

package com.fenleren.hotels.profile.rewards_preference.domain

fun RewardsPreferences?.haveSameInfo(other: RewardsPreferences?): Boolean {
  // Two nulls give false; airline name and program type are ignored, and two null crowds count as
  // the same.
  return this != null && other != null
          && selectedProgram == other.selectedProgram
          && airlineProgramCode == other.airlineProgramCode
          && frequentFlyerNumber == other.frequentFlyerNumber
          && crowd?.id == other.crowd?.id
          && favoriteHotel?.code == other.favoriteHotel?.code
          && favoriteHotel?.room == other.favoriteHotel?.room
}
