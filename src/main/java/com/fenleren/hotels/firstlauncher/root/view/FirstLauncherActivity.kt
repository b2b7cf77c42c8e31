/*
 * Screen with join-rewards, sign-in and skip buttons above a pager of highlighted benefits, acting
 * as the passive view for a Koin-provided presenter. Button clicks go to the presenter, which
 * answers through the FirstLauncherView callbacks: checking notifications, prompting for push
 * permission or supplying benefit slides. Sign-in runs through an activity-result contract, and
 * only a successful result reaches the presenter. In onCreate, the layout and click wiring come
 * first, then the router, then the presenter binding.
 */
package com.fenleren.hotels.firstlauncher.root.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.areNotificationsEnabled
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.databinding.ActivityFirstLauncherBinding
import com.fenleren.hotels.firstlauncher.root.domain.HighlightedBenefitSlider
import com.fenleren.hotels.firstlauncher.root.presenter.FirstLauncherPresenter
import com.fenleren.hotels.firstlauncher.root.presenter.FirstLauncherView
import com.fenleren.hotels.firstlauncher.root.view.adapter.HighlightedBenefitsAdapter
import com.fenleren.hotels.profile.signin.view.SignInContract
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FirstLauncherActivity : BaseActivity(), FirstLauncherView {

    /**
     * Unsynchronized lazy. It is first read in onCreate and afterwards only from UI callbacks on
     * the main thread.
     */
    private val binding: ActivityFirstLauncherBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFirstLauncherBinding.inflate(layoutInflater)
    }

    /**
     * The activity is passed twice as Koin parameters. As a ViewModel, the presenter can outlive
     * this activity across configuration changes.
     */
    val presenter: FirstLauncherPresenter by viewModel {
        parametersOf(this, this)
    }
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. A false result is ignored.
     */
    private val signInLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(SignInContract()) { isSignedIn ->
            if (isSignedIn) {
                presenter.onUserLogged()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getRouter(this))
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar()

        binding.profileJoinRewardsButton.setOnClickListenerCustom { presenter.onJoinRewardsButtonClicked() }

        binding.profileSignInButton.setOnClickListenerCustom { signInLauncher.launch(Unit) }

        binding.skipButton.setOnClickListenerCustom { presenter.onSkipButtonClicked() }
    }

    /**
     * Reports the current notification-enabled state back to the presenter synchronously.
     */
    override fun checkNotificationsEnabled() {
        presenter.onNotificationsEnabledResult(areNotificationsEnabled())
    }

    /**
     * On accept, push is enabled. Below Android 13 (TIRAMISU), notification settings are also
     * opened, since there is no runtime notification permission to request there.
     */
    override fun requestPushPermissions() {
        CustomDialogView(
            context = this,
            dialogBody = DialogBody(
                title = labelManager.getLabel(R.string.appNotificationsWouldLikeToSendYouNotifications),
                body = labelManager.getLabel(R.string.appNotificationsMayIncludeAlertsSoundsAndIconBadges),
                acceptButton = labelManager.getLabel(R.string.appNotificationsAllow),
                cancelButton = labelManager.getLabel(R.string.appNotificationsDontAllow)
            ),
            onAccept = {
                presenter.enableAirshipPush()
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    presenter.openNotificationSettings()
                }
            },
            isCancelable = true
        ).show()
    }

    override fun displayHighlightedBenefits(highlightedBenefits: List<HighlightedBenefitSlider>) {
        // The adapter is set in a posted task, so it is attached after setupWithViewPager below
        // has already run.
        binding.highlightedBenefitsViewPager.post {
            binding.highlightedBenefitsViewPager.adapter = HighlightedBenefitsAdapter(
                highlightedBenefits = highlightedBenefits,
                listener = { presenter.onDiscoverClicked() }
            )
        }
        // autoRefresh true makes the tab layout rebuild its tabs once the posted adapter is
        // attached.
        binding.highlightedBenefitsTabLayout.setupWithViewPager(binding.highlightedBenefitsViewPager, true)
        // The pager is always laid out left-to-right, even in RTL locales
        if (isRTL()) {
            binding.highlightedBenefitsViewPager.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    /**
     * True when the current resources configuration uses right-to-left layout.
     */
    private fun isRTL() = this.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
