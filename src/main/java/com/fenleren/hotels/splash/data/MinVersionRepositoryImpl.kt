/*
 * Loads the minimum app version from the content API and converts the response to the domain
 * model, giving callers an Either whose Left holds a DomainException rather than a thrown error.
 */
package com.fenleren.hotels.splash.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.splash.domain.MinVersionApp
import com.fenleren.hotels.splash.domain.MinVersionRepository
import org.funktionale.either.Either

/**
 * Uses only the injected content API and keeps no state between calls.
 */
internal class MinVersionRepositoryImpl(
    private val contentApi: ContentApi
) : MinVersionRepository {

    override suspend fun getMinVersionApp(): Either<DomainException, MinVersionApp> {
        return contentApi
            .getMinVersionApp()
            .right()
            .inlineFlatMap { response ->
                // A failing mapping is reported as a domain mapping error
                runCatching { Either.right<DomainException, MinVersionApp>(response.toDomain()) }
                    .getOrElse { error ->
                        Either.left<DomainException, MinVersionApp>(
                            InternalException(problem = InternalProblem.MAPPING_ERROR, cause = error)
                        )
                    }
            }
    }
}
