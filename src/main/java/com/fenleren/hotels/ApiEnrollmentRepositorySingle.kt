package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.joinrewardsloyalty.data.ApiEnrollmentRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApiEnrollmentRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * ApiEnrollmentRepository depends only on ContentApi, which is looked up from the scope on
     * every invocation of this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = ApiEnrollmentRepository(scope.get<ContentApi>())
}
