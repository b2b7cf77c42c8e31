/*
 * Koin factory that fetches the AppDatabase from the scope and returns the DAO produced by its
 * customerAccountDao() method; parameters are unused.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.CustomerAccountDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomerAccountDaoFactory : (Scope, ParametersHolder) -> CustomerAccountDao {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerAccountDao =
        scope.get<AppDatabase>(AppDatabase::class).customerAccountDao()
}
