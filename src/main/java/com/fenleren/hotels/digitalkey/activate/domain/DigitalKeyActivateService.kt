/*
 * Activates a digital key by reading the device zuid from the key manager, asking the repository
 * to create the key for a booking, and then having the manager refresh its key. It also exposes
 * the manager's local key state, sets the activation-tutorial preference and stores a user key
 * built from the loyalty customer's rewards number. It keeps no state of its own.
 */
package com.fenleren.hotels.digitalkey.activate.domain

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.digitalkey.DigitalKeyManager
import com.fenleren.hotels.digitalkey.DigitalKeyState
import com.fenleren.hotels.digitalkey.UserKey
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.functional.inlineFlatMap
import kotlinx.coroutines.flow.StateFlow
import org.funktionale.either.Either

class DigitalKeyActivateService(
    private val keyManager: DigitalKeyManager,
    private val preferencesHelper: PreferencesHelper,
    private val activateRepository: DigitalKeyActivateRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository
) {

    suspend fun activateDigitalKey(bookingId: String, hotelCode: String?): Either<DomainException, Unit> {
        // A null zuid returns InternalException without calling the repository.
        val deviceId = keyManager.getDeviceZuid() ?: return Either.left(InternalException())
        return activateRepository.createDigitalKey(deviceId, bookingId, hotelCode)
            .right()
            .inlineFlatMap {
                keyManager.checkAndRefreshKey(true)
                Either.Right(it)
            }
    }

    fun checkActiveKey(): StateFlow<DigitalKeyState> = keyManager.getLocalKey()

    fun setDigitalKeyTutorial() {
        preferencesHelper.saveShowDkActivateTutorial(true)
    }

    /**
     * Pairs the customer's rewards number with the given zuid, which may be null; the chained
     * Either is not returned to the caller.
     */
    suspend fun saveUserKey(zuid: String?) {
        loyaltyCustomerRepository.getLoyaltyCustomerOnce()
            .right()
            .inlineFlatMap {
                preferencesHelper.saveUserKey(UserKey(it.rewardsNumber, zuid))
                Either.Right(Unit)
            }
    }
}
