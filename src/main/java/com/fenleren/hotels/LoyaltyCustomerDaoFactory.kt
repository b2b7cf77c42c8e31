/*
 * Looks up the AppDatabase in the Koin scope and returns the DAO from its loyaltyCustomerDao()
 * accessor; the passed parameters are not used.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.LoyaltyCustomerDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoyaltyCustomerDaoFactory : (Scope, ParametersHolder) -> LoyaltyCustomerDao {
    override fun invoke(scope: Scope, params: ParametersHolder): LoyaltyCustomerDao =
        scope.get<AppDatabase>(AppDatabase::class).loyaltyCustomerDao()
}
