/*
 * Builds a RateSearchTypeRepositoryImpl for Koin from the content API and a cache resolved by
 * qualifier.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.RateSearchTypeCacheable
import com.fenleren.hotels.data.repository.RateSearchTypeRepositoryImpl
import com.fenleren.hotels.domain.repository.RateSearchTypeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object RateSearchTypeRepositoryDefinition : (Scope, ParametersHolder) -> RateSearchTypeRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RateSearchTypeRepository {
        // The qualifier uses RateSearchTypeCacheable's full class name rather than a domain
        // type's, so the cache must be registered under that same name.
        return RateSearchTypeRepositoryImpl(
            contentApi = scope.get(),
            rateSearchTypeCache = scope.get(named(RateSearchTypeCacheable::class.getFullName()))
        )
    }

}
