/*
 * Koin definition function that looks up the AppDatabase in the calling scope and returns its
 * aboutSectionDao(); any passed parameters are ignored.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.AboutSectionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AboutSectionDaoFactory : (Scope, ParametersHolder) -> AboutSectionDao {
    override fun invoke(scope: Scope, params: ParametersHolder): AboutSectionDao =
        scope.get<AppDatabase>(AppDatabase::class).aboutSectionDao()
}
