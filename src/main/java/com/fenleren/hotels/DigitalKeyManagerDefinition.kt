/*
 * Koin definition that creates a DigitalKeyManager, resolving the Android Context from the scope
 * when invoked; caller parameters are ignored.
 */
package com.fenleren.hotels

import android.content.Context
import com.fenleren.hotels.digitalkey.DigitalKeyManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DigitalKeyManagerDefinition : (Scope, ParametersHolder) -> DigitalKeyManager {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DigitalKeyManager {
        return DigitalKeyManager(context = scope.get<Context>())
    }
}
