/*
 * Constructs HotelReviewsRepositoryImpl for Koin around the ContentApi available in the resolving
 * scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.reviews.data.HotelReviewsRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HotelReviewsRepositoryFactory: Lambda<HotelReviewsRepositoryImpl>(2),
    (Scope, ParametersHolder) -> HotelReviewsRepositoryImpl {
    /**
     * Qualifier and parameters are both null, so the default ContentApi binding is looked up by
     * class alone.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) = HotelReviewsRepositoryImpl(
        scope.get(ContentApi::class, null, null)
    )
}
