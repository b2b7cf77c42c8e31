/*
 * Creates SendEmailTopicsRepositoryImpl for Koin, passing the ContentApi resolved from the calling
 * scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.sendemail.data.SendEmailTopicsRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SendEmailTopicsRepositoryFactory: Lambda<SendEmailTopicsRepositoryImpl>(2),
    (Scope, ParametersHolder) -> SendEmailTopicsRepositoryImpl {
    /**
     * The ContentApi lookup runs on every invoke, so the repository receives whatever instance the
     * scope's definition yields at that moment.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        SendEmailTopicsRepositoryImpl(scope.get(ContentApi::class, null, null))
}
