/*
 * Builds a RatingRepository for Koin from the content API and a rating cache taken from the scope,
 * both passed to RatingRepositoryImpl.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.RatingResponse
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.repository.RatingRepositoryImpl
import com.fenleren.hotels.domain.repository.RatingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.fullName

internal class RatingRepositoryDefinition: (Scope, ParametersHolder) -> RatingRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RatingRepository {
        val contentApi: ContentApi = scope.get()
        // The cache holds RatingResponse API objects wrapped in GenericCacheable, and is looked up
        // by RatingResponse's fully qualified class name.
        val ratingCache: Cache<GenericCacheable<RatingResponse>> = scope.get(qualifier = named(RatingResponse::class.fullName))
        return RatingRepositoryImpl(contentApi, ratingCache)
    }
}
