package com.fenleren.hotels

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.russian.RussianApi
import com.fenleren.hotels.data.api.secure.SecureApi
import com.fenleren.hotels.data.repository.UserDataRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserDataRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // If RussianApi, SecureApi or SensorDataProvider has no definition in reach of scope, Koin
        // throws and nothing is built.
        return UserDataRepositoryImpl(
            scope.get<RussianApi>(),
            scope.get<SecureApi>(),
            scope.get<SensorDataProvider>()
        )
    }
}
