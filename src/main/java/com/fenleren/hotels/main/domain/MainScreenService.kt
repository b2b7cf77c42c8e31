/*
 * Gathers the main screen's domain operations behind one object and passes each call straight to
 * an injected interactor or repository. It keeps no state of its own: the more-menu load, the
 * tab-change notice, the user preferences and the loyalty tier each come from a separate
 * dependency.
 */
package com.fenleren.hotels.main.domain

import androidx.lifecycle.LiveData
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import com.fenleren.hotels.main.MenuItem
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.interactor.GetMoreMenuInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.funktionale.either.Either

class MainScreenService(
    private val getMoreMenuInteractor: GetMoreMenuInteractor,
    private val mainScreenRepository: MainScreenRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository,
) {
    /**
     * Invokes the interactor with Unit as its input and hands it onError for reporting failures.
     */
    suspend fun getMoreMenu(onError: (DomainException) -> Unit): LiveData<List<MoreMenu>> {
        return getMoreMenuInteractor(Unit, onError)
    }

    suspend fun onTabChanged(tab: MenuItem) {
        mainScreenRepository.onTabChanged(tab)
    }

    fun getUserPreferences(): Either<DomainException, UserPreferences> = userPreferencesRepository.getUserPreferences()

    fun getUserPreferencesFlow(): StateFlow<UserPreferences?> = userPreferencesRepository.getUserPreferencesFlow()

    /**
     * A getter, so each read builds a new mapped flow; a null customer maps to a null tier.
     */
    val tierTypeFlow: Flow<String?> get() = loyaltyCustomerRepository.getLoyaltyCustomer().map { it?.tier }
}
