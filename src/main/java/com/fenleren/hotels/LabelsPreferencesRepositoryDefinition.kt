/*
 * Builds a LabelsPreferencesRepositoryImpl for Koin from one dependency resolved by type from the
 * calling scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.LabelsPreferencesRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of LabelsPreferencesRepositoryImpl.
 */
object LabelsPreferencesRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * The parameters holder is ignored, and each call yields a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        LabelsPreferencesRepositoryImpl(
            scope.get()
        )
}
