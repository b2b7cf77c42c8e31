/*
 * Represents the rate type a hotel search is run with, as a closed set of singletons plus classes
 * that carry a rate code, all of which can be parcelled and cached. The companion turns a string
 * id into a type, attaches an optional promo code to the types that hold one, and returns None for
 * anything it does not recognise. Each read of a display name asks an injected repository and
 * falls back to a built-in default. Equality and hashing compare the id plus the rate code, so
 * separate instances with the same code count as equal.
 */
package com.fenleren.hotels.common.domain

import android.os.Parcelable
import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import java.util.Locale
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

sealed class RateSearchType(
    val id: String,
    private val defaultName: String
) : Cacheable, Parcelable {

    companion object : KoinComponent {
        private val rateSearchTypeRepository by inject<RateSearchTypeRepository>()

        const val CORPORATE_ACCOUNT_ID = "corporateAccount"
        const val PROMOTIONAL_CODE = "pac"
        const val AAA_CAA = "aaa"
        const val AARP_MEMBER = "aarpMember"
        const val VOUCHER = "voucher"
        const val USE_POINTS = "rewardsRedemption"
        const val GOVERNMENT = "government"
        const val SENIOR_CITIZEN = "senior"
        const val LOWEST = "lowest"
        const val SAVER = "rewardsRedemptionSaver"
        const val TRAVEL_AGENCY_ID = "travelAgency"

        const val MOR = "member"

        /**
         * The pair holds the promo code first and the rate id second, so ("ABC", "pac") yields
         * Pac("ABC").
         */
        fun getByPromoCodeAndRate(promoCodeAndRate: Pair<String, String>): RateSearchType {
            return getById(promoCodeAndRate.second, promoCodeAndRate.first)
        }

        // Ids are matched case-insensitively against the lowercased constants.
        fun getById(id: String?, promoCode: String? = null): RateSearchType {
            // A null id, and ids with no branch such as voucher, rewardsRedemption,
            // rewardsRedemptionSaver or member, resolve to None.
            return when (id?.lowercase(Locale.ENGLISH)) {
                LOWEST.lowercase(Locale.ENGLISH) -> Lowest
                AAA_CAA.lowercase(Locale.ENGLISH) -> Aaa
                GOVERNMENT.lowercase(Locale.ENGLISH) -> Government
                SENIOR_CITIZEN.lowercase(Locale.ENGLISH) -> Senior
                // Only this branch and the next two keep promoCode, which may be null; all other
                // branches discard it.
                PROMOTIONAL_CODE.lowercase(Locale.ENGLISH) -> Pac(promoCode)
                CORPORATE_ACCOUNT_ID.lowercase(Locale.ENGLISH) -> CorporateAccount(promoCode)
                TRAVEL_AGENCY_ID.lowercase(Locale.ENGLISH) -> TravelAgency(promoCode)
                AARP_MEMBER.lowercase(Locale.ENGLISH) -> AARP
                else -> None
            }
        }
    }

    /**
     * The cache key is only the id, so Pac("A") and Pac("B") share a key even though they are
     * unequal.
     */
    override val key: String
        get() = id

    open val showInPriceCalendar: Boolean = true

    /**
     * The repository is queried on every read; its failure side yields defaultName and its success
     * side is used as is.
     */
    val name: String get() = rateSearchTypeRepository.getRateName(id).fold({ defaultName }, { it })

    /**
     * The match is exact and case-sensitive, so Pac("spendgp") gives false.
     */
    val isSaverPromoCode get() = this is Pac && listOf("SPENDGP", "REDEEMGP").contains(rateCode)

    /**
     * Lowest is substituted for any type whose showInPriceCalendar is false.
     */
    fun forPriceCalendar(): RateSearchType {
        return if (showInPriceCalendar) this else Lowest
    }

    val hasRateCode get() = this is HasRateCode

    val castedRateCode get() = (this as? HasRateCode)?.rateCode

    /**
     * Pac("X") equals another Pac("X") instance but not Pac("Y"), and not CorporateAccount("X")
     * because the ids differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is RateSearchType && other.id == id &&
                other.hasRateCode == this.hasRateCode &&
                (other as? HasRateCode)?.rateCode == (this as? HasRateCode)?.rateCode
    }

    override fun hashCode(): Int {
        // This agrees with equals; a null rate code hashes to 0, so Lowest hashes to 31 times its
        // id's hash.
        return 31 * id.hashCode() + castedRateCode.hashCode()
    }

    @Parcelize
    object None : RateSearchType("", "")

    @Parcelize
    class CorporateAccount(override val rateCode: String?) : RateSearchType(
        CORPORATE_ACCOUNT_ID,
        "Corporate account ID"
    ),
        HasRateCode

    @Parcelize
    class Pac(override val rateCode: String?) : RateSearchType(
        PROMOTIONAL_CODE,
        "Promotional code"
    ),
        HasRateCode

    @Parcelize
    object Aaa : RateSearchType(AAA_CAA, "AAA-CAA rate")

    @Parcelize
    object AARP : RateSearchType(AARP_MEMBER, "AARP Member")

    /**
     * Voucher holds no state, so every Voucher instance is equal to every other under equals.
     */
    @Parcelize
    class Voucher : RateSearchType(VOUCHER, "Voucher")

    @Parcelize
    object Lowest : RateSearchType(LOWEST, "Lowest available rate")

    @Parcelize
    object Senior : RateSearchType(SENIOR_CITIZEN, "Senior citizen rate")

    @Parcelize
    object Government : RateSearchType(GOVERNMENT, "Government rate")

    @Parcelize
    object Saver : RateSearchType(SAVER, "Saver rate")

    @Parcelize
    class TravelAgency(override val rateCode: String?) : RateSearchType(
        TRAVEL_AGENCY_ID,
        "Travel agency ID"
    ),
        HasRateCode
}
