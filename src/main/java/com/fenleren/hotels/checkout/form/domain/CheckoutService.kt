/*
 * Serves the checkout flow as one facade over many repositories. Most methods forward a single
 * call and return its Either unchanged, while a few chain calls with inlineFlatMap. Login state
 * comes from user preferences: a Right means a logged user with a token, and a Left means a guest.
 * confirmBooking and getOnlinePaymentGateway share checkoutProcess, which chooses the
 * enrolling-guest, plain-guest or logged-in path and then calls the booking or payment lambda it
 * was given.
 */
package com.fenleren.hotels.checkout.form.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.interactor.SendUserDataToRussiaInteractor
import com.fenleren.hotels.checkout.members_benefits.domain.CheckoutMembersBenefits
import com.fenleren.hotels.checkout.members_benefits.domain.MembersBenefitsRepository
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.checkout.redeem.domain.CheckoutRedeemRepository
import com.fenleren.hotels.common.getLanguageCodeOfAppLanguage
import com.fenleren.hotels.common.domain.Arranger
import com.fenleren.hotels.common.domain.CheckoutRoomConfiguration
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.ExchangeRate
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.Policy
import com.fenleren.hotels.common.domain.PreBooking
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.country.domain.CountryRepository
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.data.api.booking.process.request.VoucherModificationPreBookingRequest
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.BookingRepository
import com.fenleren.hotels.domain.repository.CustomerProfileRepository
import com.fenleren.hotels.domain.repository.ExchangeRateRepository
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.PreBookingRepository
import com.fenleren.hotels.domain.repository.SearchPreferencesRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.onlinePayments.domain.OnlinePayment
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentData
import com.fenleren.hotels.onlinePayments.domain.OnlinePaymentRepository
import com.fenleren.hotels.profile.communication_preferences.domain.CommunicationPreferencesRepository
import com.fenleren.hotels.voucher.domain.VoucherRepository
import org.funktionale.either.Either

/**
 * Builds the interactor request from the guest's name, last name, email and country code. It is
 * used only after an express enrolment by a guest whose country code is RU.
 */
private val MyDetailsViewModel.russianRequest: SendUserDataToRussiaInteractor.Request
    get() = SendUserDataToRussiaInteractor.Request(
        name,
        lastName,
        email,
        country.code
    )

/**
 * Holds no mutable state of its own; all state lives in the injected repositories and preferences.
 */
class CheckoutService(
    private val preBookingRepository: PreBookingRepository,
    private val hotelRepository: HotelRepository,
    private val exchangeRatesRepository: ExchangeRateRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val policyRepository: PolicyRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val customerProfileRepository: CustomerProfileRepository,
    private val authRepository: AuthRepository,
    private val bookingConfirmRepository: BookingConfirmRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
    private val countryRepository: CountryRepository,
    private val searchPreferencesRepository: SearchPreferencesRepository,
    private val bookingRepository: BookingRepository,
    private val onlinePaymentRepository: OnlinePaymentRepository,
    private val membersBenefitsRepository: MembersBenefitsRepository,
    private val communicationPreferencesRepository: CommunicationPreferencesRepository,
    private val sendUserDataToRussiaInteractor: SendUserDataToRussiaInteractor,
    private val voucherRepository: VoucherRepository,
    private val redeemRepository: CheckoutRedeemRepository,
    private val preferencesHelper: PreferencesHelper
) {

    // Stores the prebooking in the repository's memory so getPrebookingInMemory can hand it back
    // later without a network call.
    fun setPrebookingInMemory(preBooking: PreBooking) {
        preBookingRepository.setInMemoryPreBooking(preBooking)
    }

    fun getPrebookingInMemory(): PreBooking? {
        return preBookingRepository.getInMemoryPreBooking()
    }

    suspend fun getPrivacyPolicy(request: TypePolicy): Either<DomainException, Policy> {
        return policyRepository.getPolicy(request.section)
    }

    suspend fun getPreBooking(preBookingId: String): Either<DomainException, PreBooking> {
        return preBookingRepository.searchPreBooking(preBookingId)
    }

    suspend fun updatePrebookingAfterLogin(
        prebookingId: String,
        loyaltyNumber: String,
        crowd: String?,
        tierType: TierType?
    ): Either<DomainException, String> {
        return preBookingRepository.updatePrebookingAfterLogin(
            prebookingId,
            loyaltyNumber,
            crowd,
            tierType
        )
    }

    suspend fun getHotel(hotelCode: String): Either<DomainException, Hotel> {
        return hotelRepository.getHotel(hotelCode)
    }

    // Picks the rate for the user's display currency out of all rates for currency. If the
    // settings currency code is empty, the requested currency itself is looked up. When no rate
    // matches, ExchangeRate(currency) is returned instead of an error, so only a failed settings
    // or rates read gives Left. Example: currency EUR with settings USD returns the USD entry of
    // the EUR rates, or ExchangeRate(EUR) if that list has no USD entry.
    suspend fun getExchangeRate(currency: String): Either<DomainException, ExchangeRate> {
        return settingsPreferencesRepository.getSettingsPreferences().inlineFlatMap { settingsPreferences ->
            exchangeRatesRepository.getExchangeRates(currency).inlineFlatMap {
                val currencyCode = settingsPreferences.currencyCode.ifEmpty {
                    currency
                }
                // firstOrNull takes the first of any duplicate entries, and a missing match
                // becomes a null Right, which the next step replaces.
                Either.Right(it.firstOrNull { it.currencyCode == currencyCode })
            }
        }.inlineFlatMap {
            Either.right(it ?: ExchangeRate(currency))
        }
    }

    // Not suspend, because settings are read synchronously; a failed settings read comes back as
    // Left.
    fun isTaxIncluded(): Either<DomainException, Boolean> {
        return settingsPreferencesRepository.getSettingsPreferences().inlineFlatMap {
            Either.Right(it.isTaxIncluded)
        }
    }

    // Requires a logged user. A Left from user preferences stops the chain before the profile
    // call; otherwise the stored token is used.
    suspend fun getLoggedUserData(): Either<DomainException, CustomerProfile> {
        return userPreferencesRepository.getUserPreferences().inlineFlatMap {
            customerProfileRepository.getCustomerProfile(it.token)
        }
    }

    suspend fun getAllExchangeRatesForCurrency(currency: String): Either<DomainException, List<ExchangeRate>> {
        return exchangeRatesRepository.getExchangeRates(currency)
    }

    // Failures of the preferences request never reach the caller. Destructuring takes the Either's
    // second component, and when it is null an empty ConsentPreferences is returned, so only the
    // not-logged case gives Left.
    suspend fun getConsentPreferences(): Either<DomainException, ConsentPreferences> {
        return userPreferencesRepository.getUserPreferences().inlineFlatMap {
            val (_, preferences) = communicationPreferencesRepository.getPreferences(it.token)
            Either.Right(preferences ?: ConsentPreferences())
        }
    }

    // checkoutProcess does not inspect this result, so a failed consent update does not stop the
    // booking.
    private suspend fun updateConsentPreferences(
        token: String,
        userConsentPreferences: UserCheckoutConsentPreferences
    ): Either<DomainException, Unit> {
        return communicationPreferencesRepository.updatePreferences(token, userConsentPreferences)
    }

    // Confirms a booking without online payment, with checkoutProcess choosing the path. forMyself
    // books with the details it receives, which may carry a freshly issued rewards number.
    // forOtherGuest always books with the details as entered, plus the arranger.
    suspend fun confirmBooking(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        enrollUser: Boolean,
        userConsentPreferences: UserCheckoutConsentPreferences,
        externalReference: String?,
        trackExpressEnrollEvent: (String?) -> Unit
    ): Either<DomainException, String> {
        return checkoutProcess(
            userDetails = userDetails,
            enrollUser = enrollUser,
            // The external reference only applies to guests who are not logged in
            externalReference = if (!isUserLogged()) externalReference else null,
            userConsentPreferences = userConsentPreferences,
            trackExpressEnrollEvent = trackExpressEnrollEvent,
            forMyself = { updatedUserDetails, frequentGuestNumber ->
                bookingConfirmRepository.confirmBookingForMyself(
                    preBookingId = preBookingId,
                    userDetails = updatedUserDetails,
                    roomConfigurations = roomConfigurations,
                    paymentDetails = paymentDetails,
                    frequentGuestNumber = frequentGuestNumber,
                    userConsentPreferences = userConsentPreferences
                )
            },
            forOtherGuest = {
                bookingConfirmRepository.confirmBookingForAnotherGuest(
                    preBookingId = preBookingId,
                    userDetails = userDetails,
                    roomConfigurations = roomConfigurations,
                    paymentDetails = paymentDetails,
                    arranger = it
                )
            }
        )
    }

    // Follows the same flow as confirmBooking, but each path starts an online payment and returns
    // the gateway data. For the booker's own booking, a null frequent guest number is sent as an
    // empty string. mitChecked goes to both paths unchanged.
    suspend fun getOnlinePaymentGateway(
        preBookingId: String,
        userDetails: MyDetailsViewModel,
        roomConfigurations: List<CheckoutRoomConfiguration>,
        paymentDetails: PaymentMethod,
        enrollUser: Boolean,
        userConsentPreferences: UserCheckoutConsentPreferences,
        externalReference: String?,
        onlinePayment: OnlinePayment,
        mitChecked: Boolean?,
        trackExpressEnrollEvent: (String?) -> Unit
    ): Either<DomainException, OnlinePaymentData> {
        return checkoutProcess(
            userDetails = userDetails,
            enrollUser = enrollUser,
            // The external reference only applies to guests who are not logged in
            externalReference = if (!isUserLogged()) externalReference else null,
            userConsentPreferences = userConsentPreferences,
            trackExpressEnrollEvent = trackExpressEnrollEvent,
            forMyself = { updatedUserDetails, frequentGuestNumber ->
                onlinePaymentRepository.pay(
                    preBookingId = preBookingId,
                    userDetails = updatedUserDetails,
                    roomConfigurations = roomConfigurations,
                    paymentDetails = paymentDetails,
                    frequentGuestNumber = frequentGuestNumber.orEmpty(),
                    onlinePayment = onlinePayment,
                    userConsentPreferences = userConsentPreferences,
                    mitChecked = mitChecked
                )
            },
            forOtherGuest = {
                onlinePaymentRepository.payForAnotherGuest(
                    preBookingId = preBookingId,
                    userDetails = userDetails,
                    roomConfigurations = roomConfigurations,
                    paymentDetails = paymentDetails,
                    arranger = it,
                    onlinePayment = onlinePayment,
                    mitChecked = mitChecked
                )
            }
        )
    }

    // Inline, so the returns inside the fold lambdas return from this function directly. A guest
    // who asks to enrol and has no rewards number is enrolled and then booked with the new
    // numbers. Any other guest may be subscribed to the newsletter, then books with no frequent
    // guest number. A logged user has the loyalty customer loaded and consents updated, then books
    // for themselves or as arranger for someone else.
    private suspend inline fun <T> checkoutProcess(
        userDetails: MyDetailsViewModel,
        enrollUser: Boolean,
        externalReference: String?,
        userConsentPreferences: UserCheckoutConsentPreferences,
        trackExpressEnrollEvent: (String?) -> Unit,
        forMyself: (myDetails: MyDetailsViewModel, frequentGuestNumber: String?) -> Either<DomainException, T>,
        forOtherGuest: (arranger: Arranger) -> Either<DomainException, T>
    ): Either<DomainException, T> {
        // The first lambda handles a Left from user preferences (not logged), the second a Right
        // carrying the token.
        userPreferencesRepository.getUserPreferences().fold(
            { // unlogged
                // Enrolment is skipped when the guest already typed a rewards number, even if
                // enrollUser is true.
                if (enrollUser && userDetails.radissonRewardsNumber.isNullOrBlank()) {
                    // If enrolment fails, its Left is returned and nothing is booked; on success
                    // the chain continues with the enrolment result.
                    return authRepository.enrollGuest(
                        EnrollGuestInput(
                            myDetailsViewModel = userDetails,
                            userConsentPreferences = userConsentPreferences
                        )
                    ).inlineFlatMap {
                        // The tracking callback gets the new rewards number before booking is
                        // attempted, so it fires even if booking then fails.
                        trackExpressEnrollEvent.invoke(it.rewardsNumber)
                        // The country code must equal "RU" exactly. The interactor's result is not
                        // checked, so it never blocks the booking.
                        if (userDetails.country.code == "RU") {
                            sendUserDataToRussiaInteractor(userDetails.russianRequest)
                        }
                        Either.Right(it)
                    }.inlineFlatMap {
                        // Books with the rewards number and frequent guest number issued by the
                        // enrolment.
                        forMyself.invoke(
                            userDetails.copy(radissonRewardsNumber = it.rewardsNumber),
                            it.frequentGuestNumber
                        )
                    }
                } else {
                    // Subscription needs at least one checked consent and a non-null brand code.
                    // Its Either result is discarded, so a failed subscription does not block
                    // booking.
                    if (userConsentPreferences.getCheckedAtLeastOne()) {
                        userConsentPreferences.brandCodeForSubscribe?.let {
                            subscribeToNewsletter(
                                userDetails,
                                it,
                                externalReference
                            )
                        }
                    }
                }

                // Guests who do not enrol book with their details as entered and no frequent guest
                // number.
                return forMyself.invoke(
                    userDetails.copy(radissonRewardsNumber = userDetails.radissonRewardsNumber),
                    null
                )
            },
            {
                // The loyalty customer, cached or fetched with the stored token, supplies the
                // frequent guest number and the arranger data. If this lookup fails, Left is
                // returned before anything is booked.
                return loyaltyCustomerRepository.getCachedOrNetworkLoyaltyCustomer(it.token)
                    .inlineFlatMap { loyaltyCustomer ->
                        updateConsentPreferences(it.token, userConsentPreferences)
                        // Only BookingFor.OTHER takes the arranger path; every other value books
                        // for the logged user with their frequent guest number.
                        when (userDetails.bookingFor) {
                            BookingFor.OTHER -> forOtherGuest(
                                Arranger(
                                    rewardsNumber = loyaltyCustomer.rewardsNumber,
                                    frequentGuestNumber = loyaltyCustomer.frequentGuestNumber
                                )
                            )
                            else -> forMyself.invoke(
                                userDetails,
                                loyaltyCustomer.frequentGuestNumber
                            )
                        }
                    }
            }
        )
    }

    // Logged means user preferences load as Right. It is not suspend, so the confirm methods can
    // call it while building their arguments.
    fun isUserLogged(): Boolean {
        return userPreferencesRepository.getUserPreferences().isRight()
    }

    suspend fun confirmOnlinePayment(
        preBookingId: String,
        token: String,
        data: String?
    ): Either<DomainException, String> {
        // Passes the prebooking id, gateway token and optional data to payConfirm and returns its
        // String result as is.
        return onlinePaymentRepository.payConfirm(preBookingId, token, data)
    }

    suspend fun getCheckoutMembersBenefits(): Either<DomainException, CheckoutMembersBenefits> {
        return membersBenefitsRepository.getCheckoutMemberBenefits()
    }

    suspend fun getCountries(): Either<DomainException, List<Country>> {
        return countryRepository.getCountries()
    }

    // Called only from the not-logged path, where externalReference arrives as the caller gave it
    // and is sent as the bookingId.
    private suspend fun subscribeToNewsletter(
        customer: MyDetailsViewModel,
        brandCode: String,
        externalReference: String?
    ): Either<DomainException, Unit> {
        return authRepository.newsletterSubscribe(
            newsletterSubscribeInput = NewsletterSubscribeInput(
                customer = customer,
                languageCode = (preferencesHelper.getSettingsPreferences()
                    .languageCode.takeUnless {
                        // A null or blank stored code becomes null here, so "app-en-us" is used
                        // before getLanguageCodeOfAppLanguage converts it.
                        it.isNullOrBlank()
                    } ?: "app-en-us").getLanguageCodeOfAppLanguage(),
                brand = brandCode,
                bookingId = externalReference
            )
        )
    }

    // Synchronous, unlike most calls in this service.
    fun getSearchPreferences(): Either<DomainException, SearchPreferences> {
        return searchPreferencesRepository.getSearchPreferencesOrDefault()
    }

    suspend fun ignoreBooking(prebookingId: String): Either<DomainException, Unit> {
        return bookingRepository.ignoreBooking(prebookingId)
    }

    // Applying and removing a voucher take the same request type and both return the repository's
    // String result.
    suspend fun applyVoucherCode(
        preBookingId: String,
        voucherModificationPreBookingRequest: VoucherModificationPreBookingRequest
    ): Either<DomainException, String> {
        return voucherRepository.applyVoucherToPreBooking(
            preBookingId,
            voucherModificationPreBookingRequest
        )
    }

    suspend fun removeVoucherCode(
        preBookingId: String,
        voucherModificationPreBookingRequest: VoucherModificationPreBookingRequest
    ): Either<DomainException, String> {
        return voucherRepository.removeVoucherFromPreBooking(
            preBookingId,
            voucherModificationPreBookingRequest
        )
    }

    // Redeemed points can only be removed through this service; nothing here applies them.
    suspend fun removeRedeemPoints(preBookingId: String): Either<DomainException, String> {
        return redeemRepository.removeRedeemPointsToPreBooking(preBookingId)
    }

    // Calls me with the stored token directly, rather than the cached-or-network lookup that
    // checkoutProcess uses.
    suspend fun getLoyaltyCustomer(): Either<DomainException, LoyaltyCustomer> {
        return userPreferencesRepository.getUserPreferences().inlineFlatMap {
            loyaltyCustomerRepository.me(it.token)
        }
    }
}
