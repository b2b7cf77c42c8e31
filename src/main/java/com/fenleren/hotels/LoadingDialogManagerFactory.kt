/*
 * Koin factory that returns a new LoadingDialogManager as a ViewModel on every call, needing
 * nothing from the scope or parameters.
 */
package com.fenleren.hotels

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.view.LoadingDialogManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadingDialogManagerFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ViewModel {
        return LoadingDialogManager()
    }
}
