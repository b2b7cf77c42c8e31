package com.fenleren.hotels.benefitsloyalty.domain

import com.fenleren.hotels.benefitsloyalty.logged_in.domain.BenefitsLoggedIn
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.initCap
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.language.domain.AppLanguageRepository
import com.fenleren.hotels.player.LanguagesConfiguration
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsCarousel
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq
import com.fenleren.hotels.profile.myaccount.domain.repository.BenefitRepository
import com.fenleren.hotels.profile.myaccount.view.model.TierStatus
import kotlinx.coroutines.flow.Flow
import org.funktionale.either.Either

/** The value of a result, or null when it failed. */
private fun <L, R> getOrNull(result: Either<L, R>): R? = result.getOrNull()

/** The FAQ link with the partial url */
const val FAQ_PARTIAL_URL = "/faq"

/**
 * Gathers benefits, tier progress and language data for the benefits screens, turning repository
 * failures into null or empty values.
 */
class BenefitsService(
    private val benefitRepository: BenefitRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val customerProfileRepository: CustomerProfileRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val customerAccountRepository: CustomerAccountRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val appLanguageRepository: AppLanguageRepository,
) {
    /**
     * A failed lookup gives an empty list instead of an error.
     */
    suspend fun getCustomerBenefits() = benefitRepository.getTierBenefitsExtended().component2().orEmpty()

    suspend fun getHighlightedTierBenefits() = benefitRepository.getFeaturedTierBenefits().component2().orEmpty()

    /**
     * Like the other getOrNull wrappers, any repository failure becomes null.
     */
    suspend fun getBenefitsCards(): BenefitsCardsModule? = getOrNull(benefitRepository.getBeneditsCards())

    suspend fun getBenefitsJoinModule(): JoinModule? = getOrNull(benefitRepository.getBenefitsJoinModule())

    suspend fun getBenefitsDayOne(): BenefitsDayOne? = getOrNull(benefitRepository.getBenefitsDayOne())

    suspend fun getRewardsFaq(): RewardsFaq? = getOrNull(benefitRepository.getRewardsFaq())

    suspend fun getBenefitsHowItWorks(): BenefitsEarnRedeem? = getOrNull(benefitRepository.getBenefitsHowItWorks())

    fun getLoyaltyCustomerFlow(): Flow<LoyaltyCustomer?> = loyaltyCustomerRepository.getLoyaltyCustomer()

    suspend fun getBenefitsCarousel(): BenefitsCarousel? = getOrNull(benefitRepository.getBenefitsCarousel())

    suspend fun getBenefitsLoggedIn(): BenefitsLoggedIn? {
        // Failing to read the user preferences or load the account returns null for the whole
        // screen.
        val customerAccount = getOrNull(
            userPreferencesRepository.getUserPreferences().right()
                .inlineFlatMap { customerAccountRepository.loadCustomerAccount(it.token) },
        ) ?: return null

        // An account with no tier counts as Club, both here and in the status lookup.
        val tierType = customerAccount.tier ?: TierType.Club
        val tierStatus = TierStatus.get(tierType, customerAccount.tierInfo)

        val nights = customerAccount.nights ?: 0
        val stays = customerAccount.stays ?: 0
        // A missing tierInfo or nights entry counts as 0. The status picks which remaining figure
        // applies: needToUp for UPGRADE, needToPermanence otherwise.
        val nightsToMaintainOrUpgrade = customerAccount.tierInfo?.let { if (tierStatus != TierStatus.UPGRADE) it.nights?.needToPermanence else it.nights?.needToUp } ?: 0
        val staysToMaintainOrUpgrade = customerAccount.tierInfo?.let { if (tierStatus != TierStatus.UPGRADE) it.stays?.needToPermanence else it.stays?.needToUp } ?: 0
        // This is a total, not what is still missing. For example, 12 nights plus 8 remaining
        // gives 20.
        val nightsUntilNextTier = nights + nightsToMaintainOrUpgrade
        val staysUntilNextTier = stays + staysToMaintainOrUpgrade
        // A failure here does not stop the screen; crowd and memberType just become null.
        val loyaltyCustomer = getOrNull(loadLoyaltyCustomer())

        return BenefitsLoggedIn(
            name = customerAccount.firstName.initCap(),
            tier = tierType,
            currentNights = nights,
            currentStays = stays,
            totalNights = nightsUntilNextTier,
            totalStays = staysUntilNextTier,
            crowd = loyaltyCustomer?.crowd,
            programType = customerAccount.programType ?: ProgramType.B2C,
            memberType = loyaltyCustomer?.memberType,
            tierInfo = customerAccount.tierInfo,
            tierStatus = tierStatus,
        )
    }

    fun getFaqUrl(): String {
        // Falls back to "en-us" if the settings cannot be read or hold no usable language.
        val languageString = (getOrNull(settingsPreferencesRepository.getSettingsPreferences())?.languageWithoutApp() ?: "en-us")
        return completeUrl(path = "/$languageString/faq")
    }

    /**
     * Unlike the other getters, this passes the DomainException on to the caller.
     */
    suspend fun getUserLogged(): Either<DomainException, CustomerProfile> = userPreferencesRepository.getUserPreferences().right().inlineFlatMap {
        customerProfileRepository.getCustomerProfile(it.token)
    }

    private suspend fun loadLoyaltyCustomer(): Either<DomainException, LoyaltyCustomer> =
        userPreferencesRepository.getUserPreferences().right().inlineFlatMap { loyaltyCustomerRepository.me(it.token) }

    suspend fun getLanguagesConfiguration(): LanguagesConfiguration {
        // Falls back to "app-en-us" if the settings cannot be read.
        val selectedLanguage = getOrNull(
            settingsPreferencesRepository.getSettingsPreferences().right()
                .inlineFlatMap { Either.Right<DomainException, String?>(it.languageCode) },
        ) ?: "app-en-us"

        val languages = appLanguageRepository.getAppLanguages().component2().orEmpty()

        return LanguagesConfiguration(userLanguage = selectedLanguage, appLanguages = languages)
    }
}
