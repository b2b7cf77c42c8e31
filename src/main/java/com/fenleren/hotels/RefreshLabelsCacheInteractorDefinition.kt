/*
 * Koin definition, written as a singleton object, that gives RefreshLabelsCacheInteractor the
 * labels repository, labels preferences, the rate search type repository and a cache-named
 * LabelsDataSource.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.interactor.RefreshLabelsCacheInteractor
import com.fenleren.hotels.domain.repository.LabelsPreferencesRepository
import com.fenleren.hotels.domain.repository.LabelsRepository
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import com.fenleren.hotels.labels.domain.LabelsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RefreshLabelsCacheInteractorDefinition : Function2<Scope, ParametersHolder, RefreshLabelsCacheInteractor> {
    /**
     * The data source is looked up under the SCOPE.CACHE name qualifier, so that binding is chosen
     * over any unnamed LabelsDataSource. If nothing is registered under that name, resolution
     * fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RefreshLabelsCacheInteractor(
        scope.get<LabelsRepository>(),
        scope.get<LabelsPreferencesRepository>(),
        scope.get<RateSearchTypeRepository>(),
        scope.get<LabelsDataSource>(named(SCOPE.CACHE))
    )
}
