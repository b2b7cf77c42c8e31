/*
 * Resolves the AppDatabase in the given scope and returns the result of phoneNumberCallCenterDao()
 * as the definition's instance; call parameters play no part.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.PhoneNumberCallCenterDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneNumberCallCenterDaoFactory : (Scope, ParametersHolder) -> PhoneNumberCallCenterDao {
    override fun invoke(scope: Scope, params: ParametersHolder): PhoneNumberCallCenterDao =
        scope.get<AppDatabase>(AppDatabase::class).phoneNumberCallCenterDao()
}
