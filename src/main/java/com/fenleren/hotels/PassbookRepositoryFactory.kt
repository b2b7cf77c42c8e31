/*
 * Provides Koin with a PassbookRepositoryImpl whose ContentApi comes from the scope doing the
 * resolution.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.PassbookRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PassbookRepositoryFactory: Lambda<PassbookRepositoryImpl>(2),
    (Scope, ParametersHolder) -> PassbookRepositoryImpl {
    /**
     * The return type is inferred from the constructor call and matches the return type of the
     * declared function type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PassbookRepositoryImpl(
            scope.get(ContentApi::class, null, null)
        )
}
