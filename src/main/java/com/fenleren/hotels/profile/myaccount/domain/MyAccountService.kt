/*
 * Gathers the account screen's data and actions behind one class. Each method hands off to an
 * injected repository or interactor, and steps that depend on one another are chained with
 * inlineFlatMap over Either<DomainException, …> results. Calls that need an auth token first read
 * user preferences to get it. The class holds no state of its own. Progress values live in
 * profileProgressRepository, and both getProfileCompletion and the cards flow narrow the
 * repository's completion cards to the account's missing questions through getAndFilterQuestions.
 */
package com.fenleren.hotels.profile.myaccount.domain

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventData
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.dna.domain.DnaRepository
import com.fenleren.hotels.dna.domain.MyAccountOffersWithDna
import com.fenleren.hotels.dna.domain.OffersWithDna
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLineRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesRepository
import com.fenleren.hotels.profile.myaccount.domain.model.CustomerTierBenefits
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionCard
import com.fenleren.hotels.profile.myaccount.domain.model.TierBenefit
import com.fenleren.hotels.profile.myaccount.domain.model.TutorialDescription
import com.fenleren.hotels.profile.myaccount.domain.repository.BenefitRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.InviteMemberRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.PrioritySupportRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.ProfileCompletionRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.ProfileProgressRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.RedeemUrlOptionsRepository
import com.fenleren.hotels.profile.myaccount.domain.repository.TutorialRepository
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.profile.myaccount.interactor.GetLogoutInteractor
import com.fenleren.hotels.voucher.data.VouchersScreen
import com.fenleren.hotels.voucher.domain.Voucher
import com.fenleren.hotels.voucher.domain.VoucherRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.funktionale.either.Either

/**
 * Returns the first entry whose type equals tier, so with duplicate types the earlier one wins; an
 * empty list or no match gives null.
 */
fun List<TierBenefit>.findBenefitsByTier(tier: TierType): TierBenefit? {
    return this.firstOrNull { it.type == tier }
}

class MyAccountService(
    private val tagManager: TagManager,
    private val getUserInformationEventDataInteractor: GetUserInformationEventDataInteractor,
    private val getLogoutInteractor: GetLogoutInteractor,
    private val getCustomerAccountInteractor: GetCustomerAccountInteractor,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val customerAccountRepository: CustomerAccountRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val benefitRepository: BenefitRepository,
    private val redeemUrlOptionsRepository: RedeemUrlOptionsRepository,
    private val inviteMemberRepository: InviteMemberRepository,
    private val prioritySupportRepository: PrioritySupportRepository,
    private val exclusiveLineRepository: ExclusiveLineRepository,
    private val tutorialRepository: TutorialRepository,
    private val profileProgressRepository: ProfileProgressRepository,
    private val profileCompletionRepository: ProfileCompletionRepository,
    private val dnaRepository: DnaRepository,
    private val communicationPreferencesRepository: CommunicationPreferencesRepository,
    private val voucherRepository: VoucherRepository,
    private val preferencesHelper: PreferencesHelper,
) {

    suspend fun getCustomerAccount(): Either<DomainException, CustomerAccount> =
        getCustomerAccountInteractor.execute(Unit)

    /**
     * A null tier leaves currentBenefits null, and a null nextTier or nextTier.tier leaves
     * nextBenefits null; a tier with no entry in the benefits list also gives null rather than an
     * error.
     */
    suspend fun getCustomerBenefits(customer: CustomerAccount): Either<DomainException, CustomerTierBenefits> =
        benefitRepository.getTierBenefits().inlineFlatMap { benefits ->
            Either.Right(
                CustomerTierBenefits(
                    currentBenefits = customer.tier?.let { benefits.findBenefitsByTier(it) },
                    nextBenefits = customer.nextTier?.tier?.let { benefits.findBenefitsByTier(it) }
                )
            )
        }

    /**
     * A cold Flow rather than a suspend call, so nothing is read until a caller collects it.
     */
    fun getLoyaltyCustomer(): Flow<LoyaltyCustomer?> =
        loyaltyCustomerRepository.getLoyaltyCustomer()

    suspend fun getCustomerAccountFromDB(): CustomerAccount? =
        customerAccountRepository.getCustomerAccount()

    /**
     * The token from user preferences authenticates the me() call, whose Either becomes this
     * method's result.
     */
    suspend fun loadLoyaltyCustomer(): Either<DomainException, LoyaltyCustomer> =
        userPreferencesRepository.getUserPreferences().inlineFlatMap {
            loyaltyCustomerRepository.me(it.token)
        }

    /**
     * Picks the first phoneByCountry entry whose country string equals countyCode exactly. With no
     * match it falls back to defaultPhone, so a missing default can still give Right(null).
     */
    suspend fun getPrioritySupportPhone(countyCode: String): Either<DomainException, String?> =
        prioritySupportRepository.getPrioritySupport().inlineFlatMap {
            Either.Right(
                it.phoneByCountry.firstOrNull { it.country == countyCode }?.phone
                    ?: it.defaultPhone
            )
        }

    /**
     * A null options object or a null redeemUrl both become an empty string, so callers get
     * Right("") instead of null.
     */
    suspend fun getRedeemUrl(): Either<DomainException, String> =
        redeemUrlOptionsRepository.getRedeemUrlOptions().inlineFlatMap { options ->
            Either.Right(options?.redeemUrl ?: "")
        }

    /**
     * A null urlRedirect becomes an empty string in the Right result.
     */
    suspend fun getInviteMemberUrl(): Either<DomainException, String> =
        inviteMemberRepository.getInviteMember().inlineFlatMap { options ->
            Either.Right(options.urlRedirect ?: "")
        }

    /**
     * Order matters here: the logout call runs first, then the logged-in user data is removed from
     * the tag manager's data layer, and only after that is fresh event data fetched, pushed and
     * returned.
     */
    suspend fun logout(): Either<DomainException, UserInformationEventData> =
        userPreferencesRepository.getUserPreferences().inlineFlatMap {
            // The value returned by invoking the interactor is not used; the chain goes on with
            // the Either from logout(it.token).
            getLogoutInteractor(Unit)
            getLogoutInteractor.logout(it.token)
        }.inlineFlatMap {
            // Runs for its side effect only; the previous Right value is passed on as it was.
            tagManager.removeUserInfoLoggedDataLayer()
            Either.Right(it)
        }.inlineFlatMap {
            // The value from the logout step is dropped here, and the event data from this
            // interactor becomes the new chain value.
            getUserInformationEventDataInteractor(Unit)
        }.inlineFlatMap {
            tagManager.addEventData(it)
            Either.Right(it)
        }

    suspend fun getTutorial(): Either<DomainException, List<TutorialDescription>> =
        tutorialRepository.getMyAccountTutorial()

    /**
     * The program type is fixed to B2B, so no other program's exclusive line is requested from
     * here.
     */
    suspend fun getExclusiveLine(): Either<DomainException, ExclusiveLine?> =
        exclusiveLineRepository.getExclusiveLine(ProgramType.B2B)

    suspend fun shouldShowTutorial(): Boolean =
        tutorialRepository.shouldShowTutorialAutomatically()

    /**
     * Reads the account fresh through the interactor instead of the local DB, then keeps only the
     * cards for its missing questions.
     */
    suspend fun getProfileCompletion(): Either<DomainException, ProfileCompletion> {
        return getCustomerAccountInteractor.execute(Unit).inlineFlatMap { customerAccount ->
            getAndFilterQuestions(customerAccount)
        }
    }

    /**
     * Every emission of the stored account re-runs the completion lookup. A null account, or a
     * null from getOrNull, emits an empty list instead of ending the flow.
     */
    fun getQuestionsCardsFlow(): Flow<List<ProfileCompletionCard>> =
        customerAccountRepository.getCustomerAccountFlow().map { customerAccount ->
            customerAccount?.let {
                getAndFilterQuestions(it).getOrNull()?.notificationCards
            } ?: listOf()
        }

    fun getInitialProfileProgress(): StateFlow<Int?> = profileProgressRepository.getInitialProfileProgress()

    fun setInitialProfileProgress(profileProgress: Int) =
        profileProgressRepository.setInitialProfileProgress(profileProgress)

    /**
     * Nothing happens when currentProgress is null, and a null initialProgress stores
     * currentProgress as the new initial value. When both are set, a call is made only if current
     * is lower: initial 60 and current 40 call decreaseInitialProgress(40), while initial 60 and
     * current 80 do nothing. In that case the inner let returns Unit, not null, so the elvis
     * branch does not run.
     */
    fun decreaseInitialProgress(initialProgress: Int?, currentProgress: Int?) =
        currentProgress?.let {
            initialProgress?.let {
                if (currentProgress < initialProgress) {
                    profileProgressRepository.decreaseInitialProgress(currentProgress)
                }
            } ?: profileProgressRepository.setInitialProfileProgress(currentProgress)
        }

    fun saveShowBottomSheet(show: Boolean) = preferencesHelper.saveShowBottomSheetOffers(show)

    /**
     * Null filters give Right(null). Otherwise dnaSortEnable is compared with true, so null counts
     * as disabled.
     */
    suspend fun loadMyAccountOffers(properties: List<DnaProperty>?): Either<DomainException, MyAccountOffersWithDna?> =
        dnaRepository.getOffersAccountFilters().inlineFlatMap { dnaFilters ->
            if (dnaFilters == null) {
                Either.Right(null)
            } else {
                val isDnaEnabled = dnaFilters.dnaSortEnable == true
                // The DNA properties are sent only when sorting is enabled, and an empty list is
                // sent otherwise or when properties is null. A failed or null offers result is
                // replaced by an empty OffersWithDna, so the method still returns Right with
                // isDnaEnabled set.
                val myAccountOffers = dnaRepository.getOffers(
                    dnaProperties = properties.takeIf { dnaFilters.dnaSortEnable == true }.orEmpty(),
                    filters = dnaFilters
                ).getOrNull() ?: OffersWithDna()

                Either.Right(
                    MyAccountOffersWithDna(
                        isDnaEnabled = isDnaEnabled,
                        offersWithDna = myAccountOffers,
                    )
                )
            }
        }

    suspend fun getAccountDna(): Either<DomainException, List<DnaProperty>?> =
        userPreferencesRepository.getUserPreferences().inlineFlatMap {
                // The preferences token is passed as the authentication for the DNA request.
                dnaRepository.getUserDna(authentication = it.token)
        }

    suspend fun getConsentPreferences(): Either<DomainException, ConsentPreferences> =
        userPreferencesRepository.getUserPreferences().inlineFlatMap {
            communicationPreferencesRepository.getPreferences(it.token)
        }

    /**
     * Returns the repository's Either for the update as it is; a failed read of user preferences
     * stops before any update is sent.
     */
    suspend fun updateConsentPreferences(consentPreferences: ConsentPreferences): Either<DomainException, Unit> =
        userPreferencesRepository.getUserPreferences().inlineFlatMap {
            communicationPreferencesRepository.updatePreferences(it.token, consentPreferences)
        }

    suspend fun getExpiringSoonVoucher(): Either<DomainException, Voucher?> =
        userPreferencesRepository.getUserPreferences().inlineFlatMap {
            // From the vouchers fetched for the private area, keeps the available ones, sorts them
            // by bookingEndDate in ascending order and returns the first that getExpiresSoon
            // accepts. If none qualifies, the result is Right(null).
            voucherRepository.getUserVouchers(it.token, VouchersScreen.PRIVATE_AREA, "").inlineFlatMap { vouchers ->
                val voucherExpiringSoon = vouchers
                    .filter(Voucher::isAvailable)
                    .sortedBy(Voucher::bookingEndDate)
                    .firstOrNull { voucher -> voucher.getExpiresSoon() }
                Either.Right(voucherExpiringSoon)
            }
        }

    /**
     * Cards follow the order of missingQuestions, and question ids with no matching card are
     * dropped. For example, missing ids [b, x, a] with cards a and b give [b, a]. A null
     * missingQuestions gives no cards, and copy keeps every other field of the completion.
     */
    internal suspend fun getAndFilterQuestions(customerAccount: CustomerAccount) =
        profileCompletionRepository.getProfileCompletion()
            .inlineFlatMap { profileCompletion ->
                val missingQuestions = customerAccount.missingQuestions?.mapNotNull { questionId ->
                    profileCompletion.notificationCards.find { it.id == questionId }
                }
                Either.Right(profileCompletion.copy(notificationCards = missingQuestions ?: listOf()))
            }
}
