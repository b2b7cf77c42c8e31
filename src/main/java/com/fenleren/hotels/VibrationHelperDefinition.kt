/*
 * Koin definition that builds a VibrationHelperImpl from the FragmentActivity passed as the first
 * injection parameter; nothing is resolved from the scope.
 */
package com.fenleren.hotels

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.VibrationHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VibrationHelperDefinition : (Scope, ParametersHolder) -> VibrationHelper {

    override fun invoke(scope: Scope, parameters: ParametersHolder): VibrationHelper {
        // Resolving without parameters, or with a first parameter that is not a FragmentActivity,
        // makes the lookup fail.
        return VibrationHelperImpl(activity = parameters.elementAt(0, FragmentActivity::class))
    }
}
