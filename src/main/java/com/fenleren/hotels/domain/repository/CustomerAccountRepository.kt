/*
 * Offers the stored CustomerAccount as a Flow, as a deprecated LiveData, or as a one-shot suspend
 * read. Loading and removal report failures through Either.
 */
package com.fenleren.hotels.domain.repository

import androidx.lifecycle.LiveData

import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException

import kotlinx.coroutines.flow.Flow

import org.funktionale.either.Either

interface CustomerAccountRepository {
    fun getCustomerAccountFlow(): Flow<CustomerAccount?>

    @Deprecated("Use Flow instead LiveData")
    fun getCustomerAccountLiveData(): LiveData<CustomerAccount?>
    suspend fun getCustomerAccount(): CustomerAccount?
    suspend fun updateCustomerAccount(
        authentication: String
    )
    /**
     * Unlike updateCustomerAccount, which returns nothing, this reports failure as a
     * DomainException, and the account on success may still be null.
     */
    suspend fun loadCustomerAccount(
        authentication: String
    ): Either<DomainException, CustomerAccount?>
    suspend fun removeCustomerAccount(): Either<DomainException, Unit>
}
