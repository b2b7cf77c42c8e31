package com.fenleren.hotels

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.ratetheapp.data.AppRatingConfirmationSharedPreferencesRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppRatingConfirmationSharedPreferencesRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * The rating confirmation repository is built on the scope's PreferencesHelper. If the helper
     * has no definition, Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = AppRatingConfirmationSharedPreferencesRepository(scope.get<PreferencesHelper>())
}
