/*
 * Creates a LanguageRepositoryImpl for Koin from the content API and a cache qualified by
 * LoyaltyLanguage's full class name.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.data.repository.LanguageRepositoryImpl
import com.fenleren.hotels.domain.repository.LanguageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object LanguageRepositoryDefinition : (Scope, ParametersHolder) -> LanguageRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguageRepository {
        // Renaming or moving LoyaltyLanguage changes its full name and therefore the qualifier.
        // That name must still match wherever the cache is registered.
        return LanguageRepositoryImpl(
            contentApi = scope.get(),
            loyaltyLanguageCache = scope.get(named(LoyaltyLanguage::class.getFullName()))
        )
    }

}
