/*
 * Koin factory that pulls the AppDatabase out of the scope and returns the DAO from its
 * tierRequirementDao() accessor; parameters are ignored.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.TierRequirementDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TierRequirementDaoFactory : (Scope, ParametersHolder) -> TierRequirementDao {
    override fun invoke(scope: Scope, params: ParametersHolder): TierRequirementDao =
        scope.get<AppDatabase>(AppDatabase::class).tierRequirementDao()
}
