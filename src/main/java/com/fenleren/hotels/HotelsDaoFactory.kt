/*
 * Gives Koin the HotelsDao by asking the AppDatabase in the current scope for hotelsDao(), without
 * reading any parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.HotelsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HotelsDaoFactory : (Scope, ParametersHolder) -> HotelsDao {
    override fun invoke(scope: Scope, params: ParametersHolder): HotelsDao =
        scope.get<AppDatabase>(AppDatabase::class).hotelsDao()
}
