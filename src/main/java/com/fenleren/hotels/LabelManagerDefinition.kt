/*
 * Koin definition that assembles a LabelManager from the Context and two LabelsDataSource bindings
 * that differ only by qualifier.
 */
package com.fenleren.hotels

import android.content.Context
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.domain.LabelsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LabelManagerDefinition : (Scope, ParametersHolder) -> LabelManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LabelManager {
        // Both sources share one type, so the named qualifiers SCOPE.CACHE and SCOPE.DB decide
        // which binding becomes cache and which becomes db; they must match the names the sources
        // are registered under.
        return LabelManager(
            context = scope.get<Context>(),
            cache = scope.get<LabelsDataSource>(named(SCOPE.CACHE)),
            db = scope.get<LabelsDataSource>(named(SCOPE.DB))
        )
    }
}
