/*
 * Koin factory that creates a new BasePresenter, typed as a ViewModel, on every call; the
 * parameters are ignored.
 */
package com.fenleren.hotels

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.interactor.SetAppOnlineInteractor
import com.fenleren.hotels.common.presenter.BasePresenter
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BasePresenterFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ViewModel {
        // Each dependency must already be registered in the scope, or scope.get throws when the
        // presenter is built.
        return BasePresenter(
            scope.get<SetAppOnlineInteractor>(),
            scope.get<SettingsService>(),
            scope.get<TagManager>()
        )
    }
}
