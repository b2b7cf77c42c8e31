/*
 * Koin definition that wraps the scope's LabelsRepository in a LoadLabelsFromDBInteractor; nothing
 * from the ParametersHolder is used.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.interactor.LoadLabelsFromDBInteractor
import com.fenleren.hotels.domain.repository.LabelsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadLabelsFromDBInteractorDefinition : Function2<Scope, ParametersHolder, LoadLabelsFromDBInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LoadLabelsFromDBInteractor(
        scope.get<LabelsRepository>()
    )
}
