package com.fenleren.hotels

import com.fenleren.hotels.common.SensorDataProvider
import com.fenleren.hotels.data.api.russian.RussianApi
import com.fenleren.hotels.data.api.secure.SecureApi
import com.fenleren.hotels.data.repository.UserDataRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserDataRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // If RussianApi, SecureApi or SensorDataProvider has no definition in reach of p1, Koin
        // throws and nothing is built.
        return UserDataRepositoryImpl(
            p1.get<RussianApi>(),
            p1.get<SecureApi>(),
            p1.get<SensorDataProvider>()
        )
    }
}
