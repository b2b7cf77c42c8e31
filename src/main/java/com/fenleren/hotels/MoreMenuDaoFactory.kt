/*
 * Koin factory whose only step is asking the scope's AppDatabase for moreMenuDao(); no parameters
 * are read.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.MoreMenuDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreMenuDaoFactory : (Scope, ParametersHolder) -> MoreMenuDao {
    override fun invoke(scope: Scope, params: ParametersHolder): MoreMenuDao =
        scope.get<AppDatabase>(AppDatabase::class).moreMenuDao()
}
