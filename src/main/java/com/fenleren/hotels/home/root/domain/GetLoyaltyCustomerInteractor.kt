/*
 * Exposes the loyalty customer in two ways, both handed straight to LoyaltyCustomerRepository: an
 * observable LiveData stream and a one-shot suspend read.
 */
package com.fenleren.hotels.home.root.domain

import androidx.lifecycle.LiveData

import com.fenleren.hotels.common.InteractorLiveData
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository

import org.funktionale.either.Either

class GetLoyaltyCustomerInteractor(private val loyaltyCustomerRepository: LoyaltyCustomerRepository) : InteractorLiveData<Unit, LoyaltyCustomer, LoyaltyCustomer> {
    override fun executeLiveData(request: Unit): LiveData<LoyaltyCustomer> {
        return loyaltyCustomerRepository.getLoyaltyCustomerLiveData()
    }

    /**
     * Unlike executeLiveData, this reads once and reports failure as a DomainException on the left
     * side of Either.
     */
    override suspend fun execute(request: Unit): Either<DomainException, LoyaltyCustomer> {
        return loyaltyCustomerRepository.getLoyaltyCustomerOnce()
    }
}
