/*
 * Koin definition that builds a PermissionsHelperImpl bound to the FragmentActivity supplied as
 * the first injection parameter.
 */
package com.fenleren.hotels

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.PermissionsHelper
import com.fenleren.hotels.common.PermissionsHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PermissionsHelperDefinition : (Scope, ParametersHolder) -> PermissionsHelper {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PermissionsHelper {
        // Nothing comes from the scope, so each helper is tied to whichever activity the call site
        // passes.
        return PermissionsHelperImpl(activity = parameters.elementAt(0, FragmentActivity::class))
    }
}
