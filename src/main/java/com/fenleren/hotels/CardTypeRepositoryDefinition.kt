/*
 * Supplies Koin with a CardTypeRepositoryImpl, resolving the content API by type and the card type
 * cache by a name qualifier built from CardType's full class name.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.CardType
import com.fenleren.hotels.confirmation.data.CardTypeRepositoryImpl
import com.fenleren.hotels.confirmation.domain.CardTypeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object CardTypeRepositoryDefinition : (Scope, ParametersHolder) -> CardTypeRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CardTypeRepository {
        return CardTypeRepositoryImpl(
            contentApi = scope.get(),
            cardTypeCache = scope.get(named(CardType::class.getFullName()))
        )
    }
}
