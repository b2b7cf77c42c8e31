/*
 * Supplies LabelsDao through the AppDatabase in the scope, even though that DAO lives in another
 * package; parameters are ignored.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.labels.data.LabelsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LabelsDaoFactory : (Scope, ParametersHolder) -> LabelsDao {
    override fun invoke(scope: Scope, params: ParametersHolder): LabelsDao =
        scope.get<AppDatabase>(AppDatabase::class).labelsDao()
}
