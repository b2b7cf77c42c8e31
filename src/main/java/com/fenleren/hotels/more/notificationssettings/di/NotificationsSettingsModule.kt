/*
 * Registers with Koin how to build the notification settings presenter as a view model, giving it
 * the Airship wrapper and an activity-bound router.
 */
package com.fenleren.hotels.more.notificationssettings.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.more.notificationssettings.presenter.NotificationsSettingsPresenter
import com.fenleren.hotels.notification.AirshipWrapper
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val notificationsSettingsModule = module {
    // Callers must pass the FragmentActivity as an injection parameter when resolving, because the
    // router is built from it.
    viewModel { (activity: FragmentActivity) ->
        NotificationsSettingsPresenter(get<AirshipWrapper>(), getRouter(activity))
    }
}
