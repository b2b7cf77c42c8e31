/*
 * Gathers digital key operations, tutorial flags and user lookups in one service that passes each
 * call to the key manager, the preferences helper or a repository. Tutorial flags are read through
 * properties and are only ever cleared here. Whether a key is refreshed or loaded offline depends
 * on the global online flag.
 */
package com.fenleren.hotels.digitalkey.fab.domain

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.digitalkey.DigitalKeyManager
import com.fenleren.hotels.digitalkey.DigitalKeyState
import com.fenleren.hotels.digitalkey.UserKey
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import kotlinx.coroutines.flow.StateFlow
import org.funktionale.either.Either

class DigitalKeyService(
    private val keyManager: DigitalKeyManager,
    private val preferencesHelper: PreferencesHelper,
    private val globalPreferencesRepository: GlobalPreferencesRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
) {

    val showCreateTutorial: Boolean get() = preferencesHelper.getShowDKCreateTutorial()

    /**
     * Stores false, so showCreateTutorial reads false from then on; nothing in this service sets
     * it back to true.
     */
    fun updateShowCreateTutorial() {
        preferencesHelper.saveShowDkCreateTutorial(false)
    }

    fun updateShowActivateTutorial() {
        preferencesHelper.saveShowDkActivateTutorial(false)
    }

    /**
     * Refreshes through the key manager unless global preferences report the app as offline; a
     * failed preferences read counts as online, so a refresh is attempted.
     */
    suspend fun localOrRefreshKey() {
        val isAppOffline = isAppOffline()
        if (!isAppOffline) {
            keyManager.checkAndRefreshKey()
        } else {
            keyManager.offlineKey()
        }
    }

    val showActiveTutorial: Boolean get() = preferencesHelper.getShowDKActivateTutorial()

    // Offline only when preferences are available and report the app as not online
    private suspend fun isAppOffline(): Boolean =
        globalPreferencesRepository.getGlobalPreferences().getOrNull()?.isAppOnline == false

    val localKey: StateFlow<DigitalKeyState> get() = keyManager.getLocalKey()

    /**
     * Logged in means the user preferences read returned Right; any Left counts as logged out.
     */
    val isUserLogged: Boolean get() = userPreferencesRepository.getUserPreferences().isRight()

    suspend fun getUser(): Either<DomainException, LoyaltyCustomer> =
        loyaltyCustomerRepository.getLoyaltyCustomerOnce()

    fun getUserKey(): UserKey = preferencesHelper.getUserKey()

}
