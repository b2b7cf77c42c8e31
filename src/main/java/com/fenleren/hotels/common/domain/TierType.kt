/*
 * Ranks membership tiers by a progress number, with some tiers linked to a previous tier, and
 * resolves tier names without regard to case, falling back to Club.
 */
package com.fenleren.hotels.common.domain

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class TierType(val progress: Int, val previous: TierType? = null) {
  @SerializedName(value = "Club", alternate = ["club", "CLUB"])
  Club(25),

  @SerializedName(value = "Silver", alternate = ["silver", "SILVER"])
  Silver(50),

  @SerializedName(value = "Gold", alternate = ["gold", "GOLD"])
  Gold(75),

  @SerializedName(value = "Platinum", alternate = ["platinum", "PLATINUM"])
  Platinum(100),

  @SerializedName(value = "Premium", alternate = ["premium", "PREMIUM"])
  Premium(
      progress = 50,
      previous = Club
  ),

  @SerializedName(value = "Vip", alternate = ["vip", "VIP"])
  Vip(
      progress = 100,
      previous = Premium
  );

  /**
   * Compares progress only, so a tier counts as unlocked by any tier with equal or higher
   * progress; for example, Silver (50) is unlocked by Premium (50).
   */
  fun isUnlockedBy(currentTier: TierType) =
      progress <= currentTier.progress

  companion object {
    private val map = values().associateBy { it.name.lowercase(Locale.ROOT) }
    /**
     * Tries the name as given, then lowercased, against keys built from lowercased constant names,
     * so "GOLD" finds Gold, while null or an unknown name returns Club.
     */
    fun get(name: String?): TierType = map[name] ?: map[name?.lowercase(Locale.ROOT)] ?: Club

    fun TierType.isClubTier() = this == Club
    fun TierType.isPremiumTier() = this == Premium
    fun TierType.isVipTier() = this == Vip
  }
}
