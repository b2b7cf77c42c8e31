/*
 * Koin definition that returns a LabelsCacheDataSource exposed as the LabelsDataSource interface;
 * it takes nothing from the scope or the parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.labels.data.LabelsCacheDataSource
import com.fenleren.hotels.labels.domain.LabelsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LabelsCacheDataSourceDefinition : (Scope, ParametersHolder) -> LabelsDataSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LabelsDataSource {
        return LabelsCacheDataSource()
    }
}
