/*
 * Builds a RetrofitAdapterFactory for Koin, resolving TagManager and LabelManager from the scope
 * and passing them in that order to its constructor.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.data.api.adapter.RetrofitAdapterFactory
import com.fenleren.hotels.labels.LabelManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RetrofitAdapterFactoryDefinition: (Scope, ParametersHolder) -> RetrofitAdapterFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RetrofitAdapterFactory {
        val tagManager: TagManager = scope.get()
        val labelManager: LabelManager = scope.get()
        return RetrofitAdapterFactory(tagManager, labelManager)
    }
}
