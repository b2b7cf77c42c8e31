/*
 * Koin factory that takes the AppDatabase from the scope and returns the DAO given by its
 * phoneNumberByCountryDao() method, ignoring the parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.PhoneNumberByCountryDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneNumberByCountryDaoFactory : (Scope, ParametersHolder) -> PhoneNumberByCountryDao {
    override fun invoke(scope: Scope, params: ParametersHolder): PhoneNumberByCountryDao =
        scope.get<AppDatabase>(AppDatabase::class).phoneNumberByCountryDao()
}
