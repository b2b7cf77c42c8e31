/*
 * Runs the splash screen, hosting a Compose UI that redraws from the presenter's splashState flow
 * and implementing the SplashView callbacks for GIF loading, background preloading and the privacy
 * dialog. onCreate sets the layout and composable content before calling presenter.viewReady. The
 * continue path goes through checkCookiesAndNavigate, which either calls presenter.navigateToApp
 * straight away or first shows the OneTrust consent banner and navigates once its views are
 * dismissed. Each navigateToApp call passes the deep-link parameters and whether the launching
 * intent carried MESSAGE_CENTER_ACTION.
 */
package com.fenleren.hotels.splash.view

import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import coil.Coil
import coil.request.ImageRequest
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.loadGif
import com.fenleren.hotels.common.extensions.versionName
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.ActivitySplashBinding
import com.fenleren.hotels.deeplinks.domain.buildDeepLinkParams
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.splash.presenter.SplashPresenter
import com.fenleren.hotels.splash.presenter.SplashView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val MESSAGE_CENTER_ACTION = "com.fenleren.hotels.MESSAGE_CENTER"

class SplashActivity : BaseActivity(), SplashView {

    /**
     * Inflated once, on first access in onCreate, and reused by later callbacks such as showGif;
     * NONE skips locking because access stays on the main thread.
     */
    private val binding: ActivitySplashBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through Koin, with this activity passed as two constructor parameters plus
     * versionName.
     */
    val presenter: SplashPresenter by viewModel { parametersOf(this, this, versionName) }

    /**
     * Read from the current intent each time, so it reflects the intent at navigation time.
     */
    private val shouldOpenMessageCenter: Boolean
        get() = intent.action == MESSAGE_CENTER_ACTION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.composeView.setThemedContent {
            // Recomposes the splash UI on every new state the presenter emits.
            val viewState by presenter.splashState.collectAsState()
            // Both store callbacks map to navigateToStore, while the continue callback is wrapped
            // so it goes through the cookie check before navigating.
            SplashComponent(
                viewState,
                presenter::navigateToStore,
                { checkCookiesAndNavigate() },
                presenter::navigateToStore,
                presenter::navigateToWeb
            )
        }

        // Called after content is set, so state the presenter emits is already being collected.
        presenter.viewReady()
    }

    override suspend fun showGif() {
        binding.gifImageView.loadGif()
    }

    override suspend fun preloadHomeBackground(url: String) {
        val loader = Coil.imageLoader(this)
        val request = ImageRequest.Builder(this)
            .data(url)
            .build()
        // The result is discarded; the request runs only so the image is cached before the home
        // screen needs it.
        loader.execute(request)
    }

    override fun showPrivacyPolicyDialog(
        isFirstDialog: Boolean,
        onAcceptAction: () -> Unit,
        onRejectAction: () -> Unit,
    ) {
        val title = labelManager.getLabel(R.string.wePrivacyPolicyPopupTitle)
        // isFirstDialog picks which description to show, and the link label is passed in as a
        // format argument for that text.
        val message = labelManager.getLabel(
            if (isFirstDialog) R.string.wePrivacyPolicyPopup1Description
            else R.string.wePrivacyPolicyPopup2Description,
            labelManager.getLabel(R.string.wePrivacyPolicyPopupLink)
        )

        val positiveText = labelManager.getLabel(R.string.wePrivacyPolicyPopupAccept)
        val negativeText = labelManager.getLabel(R.string.wePrivacyPolicyPopupReject)

        val linkText = labelManager.getLabel(R.string.wePrivacyPolicyPopupLink)
        val dialogBody = DialogBody(
            title = title,
            body = message,
            acceptButton = positiveText,
            cancelButton = negativeText,
            icon = R.drawable.ic_privacy,
            clickableSubText = linkText,
            onClickAction = presenter::navigateToPrivacyPolicy
        )
        CustomDialogView(
            this,
            dialogBody,
            { onAcceptAction() },
            { onRejectAction() },
            false,
            false,
        ).show()
    }

    /**
     * With the OneTrust flag off, navigation happens at once with no consent step.
     */
    override fun checkCookiesAndNavigate() {
        if (FeatureFlags.ENABLE_ONE_TRUST) {
            showCookies()
        } else {
            presenter.navigateToApp(buildDeepLinkParams(), shouldOpenMessageCenter)
        }
    }

    private fun showCookies() {
        val oTPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)
        // If the SDK reports no banner is needed, for example after consent was given, navigation
        // goes ahead directly.
        if (oTPublishersHeadlessSDK.shouldShowBanner()) {
            showCookies(oTPublishersHeadlessSDK)
        } else {
            presenter.navigateToApp(buildDeepLinkParams(), shouldOpenMessageCenter)
        }
    }

    private fun showCookies(oTPublishersHeadlessSDK: OTPublishersHeadlessSDK) {
        // Only allSDKViewsDismissed acts, so navigation waits until every consent view is closed,
        // whatever the user chose. The listener is added before showBannerUI so that the dismissal
        // can't be missed.
        oTPublishersHeadlessSDK.addEventListener(object : OTEventListener() {
            override fun allSDKViewsDismissed(closeReason: String?) {
                presenter.navigateToApp(buildDeepLinkParams(), shouldOpenMessageCenter)
            }

            override fun onBannerClickedAcceptAll() {}

            override fun onBannerClickedRejectAll() {}

            override fun onHideBanner() {}

            override fun onHidePreferenceCenter() {}

            override fun onHideVendorList() {}

            override fun onPreferenceCenterAcceptAll() {}

            override fun onPreferenceCenterConfirmChoices() {}

            override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {}

            override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterestStatus: Int) {}

            override fun onPreferenceCenterRejectAll() {}

            override fun onShowBanner(otuiDisplayReason: OTUIDisplayReason?) {}

            override fun onShowPreferenceCenter(otuiDisplayReason: OTUIDisplayReason?) {}

            override fun onShowVendorList() {}

            override fun onVendorConfirmChoices() {}

            override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {}

            override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterestStatus: Int) {}
        })
        oTPublishersHeadlessSDK.showBannerUI(this)
    }
}
