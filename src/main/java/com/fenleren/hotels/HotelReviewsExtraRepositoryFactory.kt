/*
 * Gives Koin a factory for HotelReviewsExtraRepositoryImpl that injects the ContentApi resolved
 * from the calling scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.reviews.data.HotelReviewsExtraRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelReviewsExtraRepositoryFactory: Lambda<HotelReviewsExtraRepositoryImpl>(2),
    (Scope, ParametersHolder) -> HotelReviewsExtraRepositoryImpl {
    /**
     * Because invoke is an operator, Koin can call this object like a plain lambda with the scope
     * and parameters.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) = HotelReviewsExtraRepositoryImpl(
        scope.get(ContentApi::class, null, null)
    )
}
