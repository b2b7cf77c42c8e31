package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.deeplinks.data.DeepLinkPreferencesRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeepLinkPreferencesRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * DeepLinkPreferencesRepository wraps the PreferencesHelper from the scope. The
     * ParametersHolder passed in is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = DeepLinkPreferencesRepository(scope.get<PreferencesHelper>())
}
