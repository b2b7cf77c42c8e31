/*
 * Builds an AppLanguageRepository for Koin by taking the content API and a language cache from the
 * scope and passing both to AppLanguageRepositoryImpl.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.language.data.AppLanguageRepositoryImpl
import com.fenleren.hotels.language.domain.AppLanguageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.fullName

internal class AppLanguageRepositoryDefinition: (Scope, ParametersHolder) -> AppLanguageRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppLanguageRepository {
        val contentApi: ContentApi = scope.get()
        // The qualifier is AppLanguage's fully qualified class name, so the cache must be
        // registered under exactly that name or the lookup fails.
        val languageCache: Cache<AppLanguage> = scope.get(qualifier = named(AppLanguage::class.fullName))
        return AppLanguageRepositoryImpl(contentApi, languageCache)
    }
}
