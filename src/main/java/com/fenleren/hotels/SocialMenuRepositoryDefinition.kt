/*
 * Builds a SocialMenuRepository for Koin from the content API and a social menu cache resolved
 * from the scope, both passed to SocialMenuRepositoryImpl.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.more.socialmenu.data.SocialMenuRepositoryImpl
import com.fenleren.hotels.more.socialmenu.domain.SocialMenu
import com.fenleren.hotels.more.socialmenu.domain.SocialMenuRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.fullName

internal class SocialMenuRepositoryDefinition: (Scope, ParametersHolder) -> SocialMenuRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SocialMenuRepository {
        val contentApi: ContentApi = scope.get()
        // Unlike the GenericCacheable caches, SocialMenu is cached directly, found under
        // SocialMenu's fully qualified class name.
        val socialMenuCache: Cache<SocialMenu> = scope.get(qualifier = named(SocialMenu::class.fullName))
        return SocialMenuRepositoryImpl(contentApi, socialMenuCache)
    }
}
