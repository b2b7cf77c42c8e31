/*
 * Koin definition that produces a GetMoreMenuInteractor from MoreMenuRepository,
 * PushTagsRepository and PreferencesHelper. They are resolved from the scope and passed by
 * position, so their order must match the constructor's parameter order.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.repository.PushTagsRepository
import com.fenleren.hotels.more.root.domain.MoreMenuRepository
import com.fenleren.hotels.more.root.interactor.GetMoreMenuInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetMoreMenuInteractorDefinition : Function2<Scope, ParametersHolder, GetMoreMenuInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetMoreMenuInteractor(
        scope.get<MoreMenuRepository>(),
        scope.get<PushTagsRepository>(),
        scope.get<PreferencesHelper>()
    )
}
