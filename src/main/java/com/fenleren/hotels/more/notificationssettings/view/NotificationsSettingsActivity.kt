/*
 * Shows the notification settings screen: a global push toggle driven by the presenter and one
 * sub-toggle for each Airship event type, each stored through that type's enable extension.
 * initViews runs from both onCreate and onResume, so the permission alert, toggle states and
 * listeners are rebuilt each time the screen returns to the foreground. The presenter's
 * arePushEnabled stream checks or unchecks the sub-toggles to match global push, and disables them
 * while it is off.
 */
package com.fenleren.hotels.more.notificationssettings.view

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.fenleren.hotels.R
import com.fenleren.hotels.airship.AirshipEvent
import com.fenleren.hotels.airship.RhgHomePoints
import com.fenleren.hotels.airship.RhgOffersAbandonment
import com.fenleren.hotels.airship.RhgSearchAbandonment
import com.fenleren.hotels.airship.enable
import com.fenleren.hotels.airship.isEnabled
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.view.components.CustomToggleWithTitle
import com.fenleren.hotels.databinding.ActivityNotificationsSettingsBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.more.notificationssettings.presenter.NotificationsSettingsPresenter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.reflect.KClass

class NotificationsSettingsActivity : BaseActivity() {
    /**
     * Inflated on first access without synchronization, so it must only be touched from the main
     * thread; setContentView in onCreate is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityNotificationsSettingsBinding.inflate(layoutInflater) }

    override val toolbarBinding: ToolbarBinding get() = binding.toolbar

    /**
     * The activity itself is handed to the presenter as a Koin parameter.
     */
    val viewModel by viewModel<NotificationsSettingsPresenter> { parametersOf(this@NotificationsSettingsActivity) }

    // Each sub-toggle paired with the Airship event type it enables or disables
    private val notificationToggles: List<Pair<CustomToggleWithTitle, KClass<out AirshipEvent>>> by lazy {
        listOf(
            binding.notificationSettingHomePoints to RhgHomePoints::class,
            binding.notificationSettingSearchAbandonment to RhgSearchAbandonment::class,
            binding.notificationSettingOffersAbandonment to RhgOffersAbandonment::class
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {
        initToolbar(
            labelManager.getLabel(R.string.appNotificationsTitle)
        )

        // Without the notification permission, show an alert that leads to the system settings
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            binding.alertNotification.apply {
                // The alert is filled with Compose content; tapping it asks the presenter to open
                // the settings screen.
                setContent {
                    AlertNotificationComponent {
                        viewModel.navigateToSettings()
                    }
                }
            }
            // The top spacer is hidden while the alert is shown and restored when it is gone.
            binding.spacerTop.visibility = View.GONE
        } else {
            binding.alertNotification.visibility = View.GONE
            binding.spacerTop.visibility = View.VISIBLE
        }

        setToggleStates()
        setListeners()
    }

    private fun setToggleStates() {
        // initViews runs on every resume, so the previous observer is removed first; otherwise
        // each resume would add another observer and repeat every update.
        viewModel.arePushEnabled.removeObservers(this)
        viewModel.arePushEnabled.observe(this) { isEnabled ->
            binding.notificationSettingGlobalPush.isChecked = isEnabled
            notificationToggles.map { it.first }.forEach { subToggle ->
                if (subToggle.isEnabled() != isEnabled) subToggle.isChecked = isEnabled
                subToggle.isEnabled = isEnabled
            }
        }

        // Restores each sub-toggle from its event type's stored isEnabled value.
        notificationToggles.forEach { pair ->
            pair.first.isChecked = pair.second.isEnabled
        }
    }

    private fun setListeners() {
        binding.notificationSettingGlobalPush.setCheckChangeListener { newValue ->
            viewModel.togglePushSettings(newValue)
        }

        // Each sub-toggle writes its own event type's state directly, while the global toggle goes
        // through the presenter.
        notificationToggles.forEach { (toggle, kClass) ->
            toggle.setCheckChangeListener { newValue ->
                kClass.enable(newValue)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checking the permission here hides the alert once the user grants it in system
        // settings and comes back.
        initViews()
    }
}
