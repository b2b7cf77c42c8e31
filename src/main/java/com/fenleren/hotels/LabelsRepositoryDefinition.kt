/*
 * Supplies Koin with a LabelsRepositoryImpl whose DAO and cache are chosen by the SCOPE.DB and
 * SCOPE.CACHE qualifiers rather than by class names.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.LabelsRepositoryImpl
import com.fenleren.hotels.domain.repository.LabelsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object LabelsRepositoryDefinition : (Scope, ParametersHolder) -> LabelsRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LabelsRepository {
        // The DAO and cache are fetched with qualifiers, so an unqualified registration of those
        // types would not be found here.
        return LabelsRepositoryImpl(
            contentApi = scope.get(),
            labelsPreferencesRepository = scope.get(),
            labelsDao = scope.get(named(SCOPE.DB)),
            labelsCache = scope.get(named(SCOPE.CACHE))
        )
    }
}
