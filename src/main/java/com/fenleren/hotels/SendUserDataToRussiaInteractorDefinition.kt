/*
 * Koin definition that builds a SendUserDataToRussiaInteractor from the scope's
 * UserDataRepository. The ParametersHolder is accepted only to fit the definition signature.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.interactor.SendUserDataToRussiaInteractor
import com.fenleren.hotels.domain.repository.UserDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SendUserDataToRussiaInteractorDefinition : Function2<Scope, ParametersHolder, SendUserDataToRussiaInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SendUserDataToRussiaInteractor(
        scope.get<UserDataRepository>()
    )
}
