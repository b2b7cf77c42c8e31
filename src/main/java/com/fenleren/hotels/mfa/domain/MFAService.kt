/*
 * Runs multi-factor sign-in and settings changes. Each suspend method chains Either results with
 * inlineFlatMap, so the first Left stops the chain and is returned as the result. Several methods
 * first read the stored user preferences to get the token they pass to MFARepository. Sign-in
 * saves the token and trusted device ID that login returns.
 */
package com.fenleren.hotels.mfa.domain

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.AuthRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.funktionale.either.Either

class MFAService(
  private val repository: MFARepository,
  private val userPreferencesRepository: UserPreferencesRepository,
  private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
  private val authRepository: AuthRepository
) {

  suspend fun signIn(
    code: String,
    rewardsNumber: String?,
    trustedDevice: Boolean
  ): Either<DomainException, Unit> {
    return getRewardsNumber(rewardsNumber)
      .inlineFlatMap { rn ->
        repository.login(MFALogin(rn, code.toInt(), trustedDevice))
          .inlineFlatMap { validate ->
            userPreferencesRepository.saveMFAPreferences(validate.token, validate.trustedDeviceId)
          }
          .inlineFlatMap { _: Unit -> Either.Right(Unit) }
      }
  }

  suspend fun update(code: String, rewardsNumber: String?): Either<DomainException, Unit> {
    return userPreferencesRepository.getUserPreferences()
      .inlineFlatMap { preferences ->
        getRewardsNumber(rewardsNumber)
          .inlineFlatMap { rn ->
            repository.update(preferences.token, MFAUpdate(rn, code.toInt()))
          }
      }
  }

  suspend fun resendCode(rewardsNumber: String?): Either<DomainException, Unit> {
    return getRewardsNumber(rewardsNumber)
      .inlineFlatMap { rn -> repository.resendCode(rn) }
  }


  suspend fun activeMFA(telephone: Telephone): Either<DomainException, Unit> {
    return userPreferencesRepository.getUserPreferences()
      .inlineFlatMap { repository.active(it.token, telephone) }
  }

  suspend fun disableMFA(): Either<DomainException, Unit> {
    return userPreferencesRepository.getUserPreferences()
      .inlineFlatMap { repository.disable(it.token) }
  }

  suspend fun removeTrustedDevice(): Either<DomainException, Unit> {
    return userPreferencesRepository.getUserPreferences()
      .inlineFlatMap { userPreferences ->
        repository.removeTrustedDevices(userPreferences.token)
      }.inlineFlatMap { result: Unit ->
        userPreferencesRepository.removeTrustedDeviceId()
        // Any result of removeTrustedDeviceId is ignored; the server call's Unit is returned.
        Either.Right(result)
      }
  }

  // Uses the given rewards number, or falls back to the logged-in customer's one
  private suspend fun getRewardsNumber(rewardsNumber: String?): Either<DomainException, String> {
    // An empty string counts as missing, so "" also falls back to the customer lookup.
    return if (!rewardsNumber.isNullOrEmpty()) {
      Either.right(rewardsNumber)
    } else {
      // The fallback makes two calls: it reads the token, then asks me() for the customer's
      // rewards number.
      userPreferencesRepository.getUserPreferences()
        .inlineFlatMap { userPreferences -> loyaltyCustomerRepository.me(userPreferences.token) }
        .inlineFlatMap { loyaltyCustomer: LoyaltyCustomer -> Either.Right(loyaltyCustomer.rewardsNumber) }
    }
  }

  fun sendToken(cancel: Boolean) {
    userPreferencesRepository.sendMFAAuthentication(cancel)
  }

  /**
   * Emits true whenever the stored preferences are null, and false otherwise.
   */
  fun isUsedLoggedOut(): Flow<Boolean> =
    userPreferencesRepository.getUserPreferencesFlow().map { it == null }
}
