/*
 * Builds a GetAboutMenuInteractor in the shape of a Koin definition by resolving its one
 * AboutSectionRepository from the given scope; the parameters holder is never read.
 */
package com.fenleren.hotels

import com.fenleren.hotels.more.aboutmenu.domain.AboutSectionRepository
import com.fenleren.hotels.more.aboutmenu.interactor.GetAboutMenuInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetAboutMenuInteractorDefinition : Function2<Scope, ParametersHolder, GetAboutMenuInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetAboutMenuInteractor(
        scope.get<AboutSectionRepository>()
    )
}
