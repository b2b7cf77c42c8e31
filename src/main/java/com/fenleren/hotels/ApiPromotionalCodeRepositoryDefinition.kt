/*
 * Builds an ApiPromotionalCodeRepository for Koin, taking its single dependency from the scope by
 * the constructor's parameter type.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.ApiPromotionalCodeRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiPromotionalCodeRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        ApiPromotionalCodeRepository(scope.get())
}
