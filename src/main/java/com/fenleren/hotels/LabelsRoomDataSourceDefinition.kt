/*
 * Koin definition that wraps a LabelsDao resolved from the scope in a LabelsRoomDataSource,
 * returned as the LabelsDataSource interface; caller parameters are ignored.
 */
package com.fenleren.hotels

import com.fenleren.hotels.labels.data.LabelsDao
import com.fenleren.hotels.labels.data.LabelsRoomDataSource
import com.fenleren.hotels.labels.domain.LabelsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LabelsRoomDataSourceDefinition : (Scope, ParametersHolder) -> LabelsDataSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LabelsDataSource {
        return LabelsRoomDataSource(db = scope.get<LabelsDao>())
    }
}
