package com.fenleren.hotels

import com.fenleren.hotels.data.repository.AirshipTagsRepositoryImpl
import com.urbanairship.UAirship
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AirshipTagsRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // UAirship comes from the Koin graph, so some module must define it.
        return AirshipTagsRepositoryImpl(
            p1.get<UAirship>()
        )
    }
}
