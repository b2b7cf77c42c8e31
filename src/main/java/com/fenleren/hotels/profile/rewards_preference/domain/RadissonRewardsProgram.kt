/*
 * Lists the two ways rewards can be earned, each mapped to title and subtitle string resources.
 */
package com.fenleren.hotels.profile.rewards_preference.domain

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.R

enum class RadissonRewardsProgram {
  /**
   * Gson reads and writes each constant under exactly this name, so the JSON value stays put if
   * the constant is renamed.
   */
  @SerializedName("RadissonRewardsPoints")
  RadissonRewardsPoints,

  @SerializedName("AirlineMilesPoints")
  AirlineMilesPoints;

  /**
   * True only for AirlineMilesPoints.
   */
  fun isAirlineRewards() = this == AirlineMilesPoints

  /**
   * The when covers both constants, so no else branch is needed.
   */
  val titleLabelId: Int
    get() = when (this) {
      RadissonRewardsPoints -> R.string.ppRadissonRewardsPoints
      AirlineMilesPoints -> R.string.ppAirMiles
    }

  val subtitleLabelId: Int
    get() = when (this) {
      RadissonRewardsPoints -> R.string.ppRadissonRewardsPointsDescription
      AirlineMilesPoints -> R.string.ppAirMilesDescription
    }
}
