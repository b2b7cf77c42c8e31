/*
 * Reads, fetches and stores the signed-in customer's account, backed by a local DAO and the
 * loyalty API. Reads go straight to the DAO as LiveData, Flow or a one-off suspend call. Remote
 * loads call the loyalty summary endpoint, convert the response to the domain entity and persist
 * it through saveCustomerAccount, which overwrites the stored row. Failures come back as Either
 * values with an InternalProblem code.
 */
package com.fenleren.hotels.data.repository

import androidx.lifecycle.LiveData
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.toDomain
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.room.dao.CustomerAccountDao
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.CustomerAccountRepository
import com.fenleren.hotels.functional.inlineFlatMap
import kotlinx.coroutines.flow.Flow
import org.funktionale.either.Either

class CustomerAccountRepositoryImpl(private val preferencesHelper: PreferencesHelper,
                                    private val customerAccountDao: CustomerAccountDao,
                                    private val loyaltyApi: LoyaltyApi
) : CustomerAccountRepository {

    /**
     * Read from preferences once, on first access, and cached for the life of this instance by
     * lazy.
     */
    private val isAppOnline: Boolean by lazy { preferencesHelper.getGlobalPreferences().isAppOnline }

    @Deprecated("Use getCustomerAccountFlow() instead")
    override fun getCustomerAccountLiveData(): LiveData<CustomerAccount?> {
        return customerAccountDao.getLiveData()
    }

    override fun getCustomerAccountFlow(): Flow<CustomerAccount?> {
        return customerAccountDao.getFlow()
    }

    override suspend fun getCustomerAccount(): CustomerAccount? {
        return customerAccountDao.get()
    }

    override suspend fun loadCustomerAccount(authentication: String): Either<DomainException, CustomerAccount> {

        // When offline, this returns NO_CONNECTION before any API call is made.
        if(isAppOnline.not()) return Either.left(InternalException(problem = InternalProblem.NO_CONNECTION))

        return loyaltyApi.loyaltySummaryMe(authentication)
            .inlineFlatMap { customerAccountResponse ->
                runCatching { customerAccountResponse.customerAccount.toDomain() }
                    .fold(onSuccess = { Either.right(it) },
                        onFailure = { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) })
            }.inlineFlatMap { customerAccount ->
                saveCustomerAccount(customerAccount)
                // This returns the mapped account as received, so its id may differ from the
                // stored row's id that saveCustomerAccount applied.
                Either.Right(customerAccount)
            }

    }

    override suspend fun removeCustomerAccount(): Either<DomainException, Unit> {
        // Any exception thrown by clear() becomes an UNKNOWN_ERROR left value.
        return kotlin.runCatching { customerAccountDao.clear() }
            .fold(
                { Either.right(Unit) },
                { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }
            )
    }

    /**
     * Sends the same request as loadCustomerAccount, but with no connectivity check, and the
     * result is discarded; the DTO is converted only when it is saved.
     */
    override suspend fun updateCustomerAccount(authentication: String) {

        loyaltyApi.loyaltySummaryMe(authentication)
            .inlineFlatMap { customerAccountResponse ->
                runCatching { customerAccountResponse.customerAccount }
                    .fold(onSuccess = { Either.right(it) },
                        onFailure = { Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it)) })
            }.inlineFlatMap { customerAccountDTO ->
                saveCustomerAccount(customerAccountDTO.toDomain())
                Either.Right(customerAccountDTO)
            }

    }

    private suspend fun saveCustomerAccount(customerAccount: CustomerAccount) {
        val currentCustomer = customerAccountDao.get()

        // Copying the stored id onto the new data makes the update replace that row: with stored
        // id 7 and incoming id 0, the row with id 7 is updated.
        if (currentCustomer != null) {
            customerAccountDao
                .updateCustomer(customerAccount.copy(id = currentCustomer.id))
        } else {
            customerAccountDao
                .insertCustomer(customerAccount)
        }
    }
}
