/*
 * Loads the signed-in customer's account in two steps: it reads the user preferences to get their
 * token, then loads the account with that token. A preferences failure is passed on unchanged. The
 * LiveData path instead observes the account straight from the repository, with no token lookup.
 */
package com.fenleren.hotels.profile.myaccount.interactor

import androidx.lifecycle.LiveData
import com.fenleren.hotels.common.InteractorLiveData
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

class GetCustomerAccountInteractor(
        private val userPreferencesRepository: UserPreferencesRepository,
        private val customerAccountRepository: CustomerAccountRepository
) : InteractorLiveData<Unit, CustomerAccount?, CustomerAccount> {

    override fun executeLiveData(request: Unit): LiveData<CustomerAccount?> =
            customerAccountRepository.getCustomerAccountLiveData()

    override suspend fun execute(request: Unit): Either<DomainException, CustomerAccount> {
        // Preferences are read first because the account load needs their token, so on a Left the
        // account repository is never called.
        return when (val userPreferencesResult = userPreferencesRepository.getUserPreferences()) {
            is Either.Left -> Either.Left(userPreferencesResult.l)
            is Either.Right -> {
                // The repository's contract allows a null success; its implementation never gives one.
                @Suppress("UNCHECKED_CAST")
                return customerAccountRepository.loadCustomerAccount(userPreferencesResult.r.token) as Either<DomainException, CustomerAccount>
            }
        }
    }
}
