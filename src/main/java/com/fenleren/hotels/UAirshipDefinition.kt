/*
 * Koin definition that hands out the UAirship shared instance rather than constructing a new one.
 */
package com.fenleren.hotels

import com.urbanairship.UAirship
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UAirshipDefinition : (Scope, ParametersHolder) -> UAirship {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UAirship {
        return UAirship.shared()
    }
}
