/*
 * Declares the Retrofit endpoints of the loyalty service: sign-up, login, account and profile
 * reads, profile and preference updates, statements, offers, vouchers, points transfers, MFA and
 * catalog lookups. Each method maps to one HTTP request, and the caller passes any Authorization
 * or X-acf-sensor-data value explicitly as a parameter. Most methods are suspend functions
 * returning Either<DomainException, T>, which Retrofit does not produce on its own, so they depend
 * on a call adapter or converter registered on the Retrofit instance. The methods returning Call
 * must be executed or enqueued by the caller, who then checks the status and reads the body.
 */
package com.fenleren.hotels.data.api.loyalty

import com.fenleren.hotels.data.api.loyalty.request.ActivateAccountRequest
import com.fenleren.hotels.data.api.loyalty.request.EnrollGuestRequest
import com.fenleren.hotels.data.api.loyalty.request.EnrollWithPasswordRequest
import com.fenleren.hotels.data.api.loyalty.request.ForgotPasswordRequest
import com.fenleren.hotels.data.api.loyalty.request.NewsletterSubscribeRequest
import com.fenleren.hotels.data.api.loyalty.request.PointsTransferRequest
import com.fenleren.hotels.data.api.loyalty.request.ProfileQuestionsRequest
import com.fenleren.hotels.data.api.loyalty.request.RegisterOfferRequest
import com.fenleren.hotels.data.api.loyalty.request.RewardLoginRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateConsentPreferencesRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerB2BInformationRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerContactInfoRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerFavoriteHotelRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerPersonalDataRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerRewardsPreferencesRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateCustomerTravelInformationRequest
import com.fenleren.hotels.data.api.loyalty.request.UpdateEmailRequest
import com.fenleren.hotels.data.api.loyalty.response.AirlinesResponse
import com.fenleren.hotels.data.api.loyalty.response.B2BProfilePropertiesResponse
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.data.api.loyalty.response.CustomerAccountResponse
import com.fenleren.hotels.data.api.loyalty.response.CustomerProfileResponse
import com.fenleren.hotels.data.api.loyalty.response.EnrollGuestResponse
import com.fenleren.hotels.data.api.loyalty.response.LoyaltyCustomerResponse
import com.fenleren.hotels.data.api.loyalty.response.LoyaltyDnaResponse
import com.fenleren.hotels.data.api.loyalty.response.ProfileCatalogB2CResponse
import com.fenleren.hotels.data.api.loyalty.response.ProfileCatalogResponse
import com.fenleren.hotels.data.api.loyalty.response.RegisteredOffersResponse
import com.fenleren.hotels.data.api.loyalty.response.SignUpCountriesResponse
import com.fenleren.hotels.data.api.loyalty.response.StatementsResponse
import com.fenleren.hotels.data.api.loyalty.response.StatesResponse
import com.fenleren.hotels.data.api.loyalty.response.TierRequirementsResponse
import com.fenleren.hotels.data.api.loyalty.response.VouchersResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.mfa.data.DisableMFARequest
import com.fenleren.hotels.mfa.data.ResendCodeMFARequest
import com.fenleren.hotels.mfa.data.ValidateLoginMFARequest
import com.fenleren.hotels.mfa.data.ValidateUpdateMFARequest
import com.fenleren.hotels.profile.contact_information.data.UpdateCustomerTelephoneRequest

import kotlin.Unit

import okhttp3.ResponseBody

import org.funktionale.either.Either

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit's proxy implements these abstract methods; Kotlin default arguments such as sensorData
 * = "" are filled in before the call reaches the proxy.
 */
interface LoyaltyApi {

    /**
     * Returns Call<Unit>, so nothing is parsed from a success body and the caller judges the
     * outcome from the response status. An omitted sensorData still sends the header with an empty
     * value, because Retrofit skips only null header values.
     */
    @POST("/loyalty-api/sign-up-with-password")
    fun enrollWithPassword(
        @Header("X-acf-sensor-data") sensorData: String = "",
        @Body body: EnrollWithPasswordRequest,
    ): Call<Unit>

    /**
     * Takes the same optional sensor header as the password sign-up, but returns the parsed
     * EnrollGuestResponse or a DomainException.
     */
    @POST("/loyalty-api/sign-up")
    suspend fun enrollGuest(
        @Header("X-acf-sensor-data") sensorData: String = "",
        @Body body: EnrollGuestRequest,
    ): Either<DomainException, EnrollGuestResponse>

    /**
     * The raw ResponseBody is handed back unparsed, leaving the caller to read and decode it.
     */
    @POST("/loyalty-api/authentication")
    fun loyaltyAuthentication(
        @Header("X-acf-sensor-data") sensorData: String = "",
        @Body body: RewardLoginRequest,
    ): Call<ResponseBody>

    @POST("/loyalty-api/request-activate-account")
    suspend fun activateAccount(
        @Header("X-acf-sensor-data") sensorData: String = "",
        @Body body: ActivateAccountRequest,
    ): Either<DomainException, Unit>

    /**
     * type and filter are the wire names for transactionType and transactionCategory. Retrofit
     * drops a query parameter whose value is null, so a null filter, date, offset or limit is not sent.
     */
    @GET("/loyalty-api/me/v2/transactions")
    suspend fun getStatements(
        @Header("Authorization") authorization: String,
        @Query("type") transactionType: String?,
        @Query("filter") transactionCategory: String?,
        @Query("dateFrom") dateFrom: String?,
        @Query("dateTo") dateTo: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): Either<DomainException, StatementsResponse>

    @POST("/loyalty-api/logout")
    suspend fun loyaltyLogout(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, Unit>

    @GET("/loyalty-api/offers/registered-by-user")
    suspend fun getRegisteredOffers(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, RegisteredOffersResponse>

    /**
     * The /me endpoints carry no id in the path or query, so only the Authorization value sent
     * with them can tell the server whose account is meant.
     */
    @GET("/loyalty-api/me")
    suspend fun loyaltyMe(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, LoyaltyCustomerResponse>

    @POST("/loyalty-api/newsletter/subscribe")
    suspend fun newsletterSubscribe(
        @Header("X-acf-sensor-data") sensorData: String = "",
        @Body body: NewsletterSubscribeRequest,
    ): Either<DomainException, Unit>

    /**
     * No Authorization header is sent here; apart from the optional sensor header, only the
     * RegisterOfferRequest body is transmitted.
     */
    @POST("/loyalty-api/offers/registration")
    suspend fun registerOffer(
        @Header("X-acf-sensor-data") sensorData: String = "",
        @Body body: RegisterOfferRequest
    ): Either<DomainException, Unit>

    @GET("/loyalty-api/me/dna")
    suspend fun loyaltyDna(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, LoyaltyDnaResponse>

    @GET("/loyalty-api/admin/airlines")
    suspend fun getAirlines(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, AirlinesResponse>

    @GET("/loyalty-api/me/summary")
    suspend fun loyaltySummaryMe(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, CustomerAccountResponse>

    /**
     * Ten methods in this interface PUT to this same update-profile path and differ only in the
     * request class serialized as the body, so the fields sent depend on which class the caller
     * builds. Two of them, for contact information and telephone, return Call<ResponseBody>
     * instead of Either.
     */
    @PUT("/loyalty-api/update-profile")
    suspend fun updateCustomerProfile(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerRequest,
    ): Either<DomainException, Unit>

    @PUT("/loyalty-api/update-profile")
    suspend fun updateCustomerProfilePersonalData(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerPersonalDataRequest,
    ): Either<DomainException, Unit>

    @PUT("/loyalty-api/update-profile")
    suspend fun updateCustomerProfileTravelInformation(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerTravelInformationRequest,
    ): Either<DomainException, Unit>

    @PUT("/loyalty-api/update-profile")
    suspend fun updateCustomerProfileRewardsPreferences(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerRewardsPreferencesRequest,
    ): Either<DomainException, Unit>

    @PUT("/loyalty-api/update-profile")
    suspend fun updateCustomerProfileFavoriteHotel(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerFavoriteHotelRequest,
    ): Either<DomainException, Unit>

    @PUT("/loyalty-api/update-profile")
    suspend fun updateCustomerProfileB2BInformation(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerB2BInformationRequest,
    ): Either<DomainException, Unit>

    /**
     * Unlike the neighbouring profile updates, this one is not suspend; it returns a Call whose
     * raw body the caller reads.
     */
    @PUT("/loyalty-api/update-profile")
    fun updateCustomerProfileContactInformation(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerContactInfoRequest,
    ): Call<ResponseBody>

    @PUT("/loyalty-api/update-profile")
    fun updateCustomerProfileTelephone(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: UpdateCustomerTelephoneRequest,
    ): Call<ResponseBody>

    @PUT("/loyalty-api/update-profile")
    suspend fun updateProfileQuestions(
        @Header("Authorization") authentication: String,
        @Body updateCustomerRequest: ProfileQuestionsRequest,
    ): Either<DomainException, Unit>

    /**
     * Needs an Authorization value; the transfer details travel in the PointsTransferRequest body.
     */
    @POST("/loyalty-api/transfer/points")
    suspend fun transferPoints(
        @Header("Authorization") authorization: String,
        @Body body: PointsTransferRequest
    ): Either<DomainException, Unit>

    /**
     * Both query values are non-nullable, so Retrofit always adds path and promoCode to the URL.
     */
    @GET("/loyalty-api/me/vouchers")
    suspend fun getVouchers(
        @Header("Authorization") authorization: String,
        @Query("path") path: String,
        @Query("promoCode") voucherCode: String,
    ): Either<DomainException, VouchersResponse>

    /**
     * Takes no Authorization; the caller chooses the Accept-Language header and the memberType
     * query for each call.
     */
    @GET("/loyalty-api/sign-up/countries")
    suspend fun getSignUpCountries(
        @Header("Accept-Language") language: String,
        @Query("memberType") memberType: String,
    ): Either<DomainException, SignUpCountriesResponse>

    /**
     * countryCode fills the {countryCode} segment, which Retrofit percent-encodes as a path
     * segment; no Authorization is sent.
     */
    @GET("/loyalty-api/admin/hotels/countries/{countryCode}/states")
    suspend fun getCountryStates(
        @Path("countryCode") countryCode: String
    ): Either<DomainException, StatesResponse>

    /**
     * The email change uses its own update-email path rather than update-profile.
     */
    @PUT("/loyalty-api/update-email")
    suspend fun updateEmail(
        @Header("Authorization") authentication: String,
        @Body updateEmailRequest: UpdateEmailRequest,
    ): Either<DomainException, Unit>

    /**
     * Here sensorData has no default, so every caller must pass it.
     */
    @POST("/loyalty-api/request-password-reset")
    suspend fun requestPasswordReset(
        @Header("X-acf-sensor-data") sensorData: String,
        @Body email: ForgotPasswordRequest,
    ): Either<DomainException, Unit>

    /**
     * Without a leading slash this path resolves against the base URL's path, whereas the other
     * paths here start from the host root. The two agree only when the base URL ends at the host.
     */
    @GET("loyalty-api/admin/tier-requirements")
    suspend fun getTierRequirements(): Either<DomainException, TierRequirementsResponse>

    /**
     * Not a suspend function: like loyaltyAuthentication, it returns a raw Call.
     */
    @POST("/loyalty-api/mfa/validate/login")
    fun validateLoginMFA(
        @Header("X-acf-sensor-data") sensorData: String,
        @Body body: ValidateLoginMFARequest
    ): Call<ResponseBody>

    /**
     * Needs both an Authorization value and sensor data, unlike the login validation above, which
     * takes only sensor data.
     */
    @POST("/loyalty-api/mfa/validate/update")
    suspend fun validateUpdateMFA(
        @Header("Authorization") authorization: String,
        @Header("X-acf-sensor-data") sensorData: String,
        @Body request: ValidateUpdateMFARequest
    ): Either<DomainException, Unit>

    /**
     * Carries no Authorization or sensor header; only the request body is sent.
     */
    @POST("/loyalty-api/mfa/resend-code")
    suspend fun resendCodeMFA(
        @Body request: ResendCodeMFARequest
    ): Either<DomainException, Unit>

    @PUT("/loyalty-api/mfa/trusted-devices")
    suspend fun deleteTrustedDevices(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, Unit>

    /**
     * Goes through the same update-profile path as the profile updates above, with
     * DisableMFARequest as the body.
     */
    @PUT("/loyalty-api/update-profile")
    suspend fun disableMFA(
        @Header("Authorization") authorization: String,
        @Body request: DisableMFARequest
    ): Either<DomainException, Unit>

    /**
     * Preferences are read from me/preferences and written through the separate update-preferences
     * path as an UpdateConsentPreferencesRequest.
     */
    @GET("/loyalty-api/me/preferences")
    suspend fun getUserPreferences(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, ConsentPreferences>

    @PUT("/loyalty-api/update-preferences")
    suspend fun updatePreferences(
        @Header("Authorization") authentication: String,
        @Body updateConsentPreferencesRequest: UpdateConsentPreferencesRequest
    ): Either<DomainException, Unit>

    @GET("/loyalty-api/me/profile")
    suspend fun getProfile(
        @Header("Authorization") authorization: String,
    ): Either<DomainException, CustomerProfileResponse>

    /**
     * The catalog lookups here take no Authorization header.
     */
    @GET("/loyalty-api/catalog/profile")
    suspend fun getProfileCatalog(): Either<DomainException, ProfileCatalogResponse>

    @GET("/loyalty-api/catalog-b2c/profile")
    suspend fun getProfileCatalogB2C(): Either<DomainException, ProfileCatalogB2CResponse>

    /**
     * memberType fills the path segment, so each member type has its own catalog URL.
     */
    @GET("/loyalty-api/catalog-b2b/{memberType}/profile")
    suspend fun getB2BProfileProperties(
        @Header("Authorization") authorization: String,
        @Path("memberType") memberType: String,
    ): Either<DomainException, B2BProfilePropertiesResponse>
}
