/*
 * Creates an AirshipTagsRepositoryImpl around the UAirship instance resolved from the Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.AirshipTagsRepositoryImpl
import com.urbanairship.UAirship
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AirshipTagsRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // get throws when scope holds no UAirship definition, so creation fails here.
        return AirshipTagsRepositoryImpl(
            scope.get<UAirship>()
        )
    }
}
