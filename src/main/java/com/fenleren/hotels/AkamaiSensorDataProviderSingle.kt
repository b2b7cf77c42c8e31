package com.fenleren.hotels

import com.fenleren.hotels.common.AkamaiSensorDataProvider
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AkamaiSensorDataProviderSingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * No arguments are needed, so this factory has no scope lookup that could fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = AkamaiSensorDataProvider()
}
