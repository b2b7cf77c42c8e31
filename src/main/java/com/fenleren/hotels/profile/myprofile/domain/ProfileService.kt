/*
 * Gives the profile screens one suspend API over the loyalty, country, language, policy, catalog,
 * professional-details and communication-preference repositories. Most operations first read the
 * user preferences to get a session token. If that read fails, they return its error as Left.
 * Otherwise they pass the token, and the domain object wrapped in its matching DTO, to a
 * repository. Password changes read the full profile and send it back with the two passwords.
 * Crowd and WhatsApp updates do not check the outcome of their final write.
 */
package com.fenleren.hotels.profile.myprofile.domain

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.FavoriteHotel
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.ProfileCatalog
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.data.api.loyalty.dto.CustomerAddressDTO
import com.fenleren.hotels.data.api.loyalty.dto.CustomerB2BInformationDTO
import com.fenleren.hotels.data.api.loyalty.dto.MyProfileCustomerDTO
import com.fenleren.hotels.data.api.loyalty.dto.MyProfileTravelAgentDTO
import com.fenleren.hotels.data.api.loyalty.dto.MyProfileTravelInformationDTO
import com.fenleren.hotels.data.api.loyalty.dto.RedeemPreferencesDTO
import com.fenleren.hotels.data.api.loyalty.dto.TelephoneDTO
import com.fenleren.hotels.data.api.loyalty.response.ConsentField
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.LanguageRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesRepository
import com.fenleren.hotels.profile.contact_information.data.MyProfileContactInformationDTO
import com.fenleren.hotels.profile.contact_information.domain.ContactInformation
import com.fenleren.hotels.profile.myprofile.data.MyProfileCustomerDataDTO
import com.fenleren.hotels.profile.personal_data.domain.PersonalData
import com.fenleren.hotels.profile.professional_details.domain.CustomerB2BInformation
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetailsRepository
import com.fenleren.hotels.profile.professional_details.domain.ProfileProperty
import com.fenleren.hotels.profile.rewards_preference.data.MyProfileRewardsPreferencesDTO
import com.fenleren.hotels.profile.rewards_preference.domain.Airline
import com.fenleren.hotels.profile.rewards_preference.domain.CrowdData
import com.fenleren.hotels.profile.rewards_preference.domain.RewardsPreferences
import com.fenleren.hotels.profile.travel_information.domain.TravelInformation

import org.funktionale.either.Either

/**
 * Holds only the injected repositories and keeps no mutable state, so each call reads user
 * preferences again rather than caching the token.
 */
class ProfileService(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val airlineRepository: AirlineRepository,
    private val customerProfileRepository: CustomerProfileRepository,
    private val languageRepository: LanguageRepository,
    private val countryRepository: CountryRepository,
    private val policyRepository: PolicyRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val professionalDetailsRepository: ProfessionalDetailsRepository,
    private val communicationPreferencesRepository: CommunicationPreferencesRepository
) {

    /**
     * Passes straight through to the country repository with no token, so it works whether or not
     * the user preferences can be read.
     */
    suspend fun getStatesByCountryCode(countryCode: String): Either<DomainException, List<CountryState>> =
        countryRepository.getCountryStates(countryCode)

    /**
     * The Left is rebuilt rather than returned as is because its Right type differs from this
     * method's result type. Every token-based method below repeats this pattern.
     */
    suspend fun getAirlines(): Either<DomainException, List<Airline>> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> airlineRepository.getAirlines(userPreferences.r.token)
        }

    /**
     * skipCache defaults to true, so callers that pass nothing, including updatePassword, always
     * hand true to the repository.
     */
    suspend fun getProfile(skipCache: Boolean = true): Either<DomainException, CustomerProfile> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.getCustomerProfile(userPreferences.r.token, skipCache)
        }

    /**
     * Sends the whole customer DTO in one call. updatePassword relies on this to write the
     * passwords together with every copied profile field.
     */
    suspend fun updateProfile(loyaltyCustomerInput: MyProfileCustomerDTO): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateCustomerProfile(userPreferences.r.token, loyaltyCustomerInput)
        }

    /**
     * The DTO is built only after the token lookup succeeds, so a preferences failure never
     * converts the personal data.
     */
    suspend fun updatePersonalData(data: PersonalData): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateCustomerData(userPreferences.r.token, MyProfileCustomerDataDTO(data))
        }

    /**
     * Contact information is wrapped in its own DTO and sent through a separate repository call,
     * not through updateProfile.
     */
    suspend fun updateContactInformation(data: ContactInformation): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateContactInformation(userPreferences.r.token, MyProfileContactInformationDTO(data))
        }
    /**
     * Rewards preferences are converted into MyProfileRewardsPreferencesDTO before sending.
     */
    suspend fun updateRewardsPreferences(data: RewardsPreferences): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateRewardsPreferences(userPreferences.r.token, MyProfileRewardsPreferencesDTO(data))
        }

    suspend fun updateTravelInformation(data: TravelInformation): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateTravelInformation(userPreferences.r.token, MyProfileTravelInformationDTO(data))
        }

    /**
     * Makes two preference reads: one inside getProfile and one inside updateProfile. If the
     * profile fetch fails, its error is returned and no update is attempted.
     */
    suspend fun updatePassword(oldPassword: String, newPassword: String): Either<DomainException, Unit> =
        when (val profile = getProfile()) {
            is Either.Left -> Either.Left(profile.l)
            is Either.Right -> updateProfile(myProfileCustomer(profile.r, oldPassword, newPassword))
        }

    /**
     * favoriteHotel defaults to null, and the repository receives it unchanged alongside the
     * hotel.
     */
    suspend fun updateFavoriteHotel(
        hotel: FavoriteHotel,
        favoriteHotel: DestinationCurrentSearch? = null
    ): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateFavoriteHotel(userPreferences.r.token, hotel, favoriteHotel)
        }

    /**
     * The domain B2B information is wrapped in CustomerB2BInformationDTO before it reaches the
     * repository.
     */
    suspend fun updateB2BInformation(
        customerB2BInformation: CustomerB2BInformation
    ): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateB2BInformation(userPreferences.r.token, CustomerB2BInformationDTO(customerB2BInformation))
        }

    suspend fun getLanguages(): Either<DomainException, List<LoyaltyLanguage>> =
        languageRepository.getLanguages()

    /**
     * Defaults to MemberType.Customer, so callers that give no argument get the country list for
     * that member type.
     */
    suspend fun getCountriesSelectable(memberType: MemberType = MemberType.Customer): Either<DomainException, List<Country>> =
        countryRepository.getJoinCountries(memberType)

    /**
     * Only the section of the given TypePolicy is sent to the repository.
     */
    suspend fun getPolicy(typePolicy: TypePolicy): Either<DomainException, Policy> =
        policyRepository.getPolicy(typePolicy.section)

    /**
     * The email and the marketing consent flag are sent together in one repository call with the
     * token.
     */
    suspend fun updateEmail(email: String, marketingConsent: Boolean): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> customerProfileRepository.updateEmail(userPreferences.r.token, email, marketingConsent)
        }

    /**
     * Needs no token, so it can run even when the user preferences cannot be read.
     */
    suspend fun getCatalog(): Either<DomainException, ProfileCatalog> =
        customerProfileRepository.getProfileCatalog()

    /**
     * Sorts by position in ascending order and keeps only each entry's id. For example, entries at
     * positions 3, 1 and 2 come out in the order 1, 2, 3 as CrowdData. Because sortedBy is stable,
     * equal positions keep their catalog order.
     */
    suspend fun getCrowds(): Either<DomainException, List<CrowdData>> =
        when (val catalog = customerProfileRepository.getProfileCatalog()) {
            is Either.Left -> Either.Left(catalog.l)
            is Either.Right -> Either.Right(catalog.r.crowd.sortedBy { it.position }.map { CrowdData(it.id) })
        }

    // The outcome of the crowd update is not checked; success is reported once it has been sent.
    suspend fun updateCrowd(crowd: Crowd): Either<DomainException, Unit> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> {
                loyaltyCustomerRepository.updateCrowd(userPreferences.r.token, crowd)
                Either.Right(Unit)
            }
        }

    /**
     * The member type defaults to TravelArrangerMeetingsAndEvents. The token and the member type
     * go to the professional-details repository.
     */
    suspend fun getB2BQuestionsInformation(
        memberType: MemberType = MemberType.TravelArrangerMeetingsAndEvents
    ): Either<DomainException, List<ProfileProperty>> =
        when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferences.l)
            is Either.Right -> professionalDetailsRepository.getProfessionalInformationQuestions(userPreferences.r.token, memberType)
        }

    /**
     * Copies the fetched profile into an update DTO. A missing title falls back to
     * TreatmentTitle.OTHER. A missing complete address is replaced by one built only from the
     * country code. The telephone is sent twice: once as its bare number in phone and once wrapped
     * in telephone. A travel agent is reduced to its branch IATA code.
     */
    private fun myProfileCustomer(profile: CustomerProfile, oldPassword: String, newPassword: String) =
        MyProfileCustomerDTO(
            title = profile.title ?: TreatmentTitle.OTHER,
            email = profile.email,
            customerAddress = CustomerAddressDTO(
                profile.completeAddress ?: emptyAddress(profile.countryCode)
            ),
            phone = profile.telephone?.number,
            rewardsNumber = profile.rewardsNumber,
            language = profile.language,
            redeemPreferences = RedeemPreferencesDTO(profile.redeemPreferences),
            organizeMeetingsOrEvents = profile.organizeMeetingsOrEvents,
            oldPassword = oldPassword,
            newPassword = newPassword,
            travelAgent = profile.travelAgent?.let { MyProfileTravelAgentDTO(it.branch.iata) },
            telephone = profile.telephone?.let { TelephoneDTO(it) }
        )

    /**
     * Builds a CustomerAddress from the country code alone, used only when the profile has no
     * complete address.
     */
    private fun emptyAddress(countryCode: String) = CustomerAddress(countryCode)

    // Only updates the WhatsApp consent when a phone number was added or removed; failures are ignored.
    suspend fun updateWhatsappPreferences(newPhone: Telephone?, oldPhone: Telephone?) {
        // Nothing is read or written when both phones report the same hasNumber value. For
        // example, replacing one number with another, where both report true, leaves the consent
        // untouched.
        if (oldPhone.hasNumber == newPhone.hasNumber) return
        // A failed preferences read ends the method silently, since it returns Unit and not an
        // Either.
        val preferences = when (val userPreferences = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> return
            is Either.Right -> userPreferences.r
        }
        // Reads the current preferences first so that only the WHATSAPP field changes, set to the
        // new phone's hasNumber; every other field is sent back as read. The result of
        // updatePreferences is not examined.
        when (val currentPreferences = communicationPreferencesRepository.getPreferences(preferences.token)) {
            is Either.Left -> return
            is Either.Right -> communicationPreferencesRepository.updatePreferences(
                preferences.token,
                currentPreferences.r.set(ConsentField.WHATSAPP, newPhone.hasNumber)
            )
        }
    }

}
