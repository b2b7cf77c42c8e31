/*
 * Holds the push on/off state for the notification settings screen, sends the user's toggles to
 * the Airship wrapper and forwards the open-settings request to the router.
 */
package com.fenleren.hotels.more.notificationssettings.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.notification.AirshipWrapper

class NotificationsSettingsPresenter(private val urbanAirshipClient: AirshipWrapper, private val router: Router) :
    ViewModel() {

    /**
     * Read once at construction, so changes made outside this presenter are not reflected until a
     * new presenter is created.
     */
    private val _arePushEnabled: MutableLiveData<Boolean> = MutableLiveData(urbanAirshipClient.areNotificationsEnabled)
    val arePushEnabled: LiveData<Boolean> = _arePushEnabled

    fun togglePushSettings(enable: Boolean) {
        launch {
            urbanAirshipClient.toggleNotifications(enable)
            // Set only after toggleNotifications returns, so if that call throws, observers keep
            // the previous value.
            _arePushEnabled.value = enable
        }
    }

    fun navigateToSettings() {
        router.navigateToSettings()
    }
}
