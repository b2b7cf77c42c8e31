/*
 * Hosts the OneTrust consent preference center on its own screen. onCreate inflates the layout,
 * creates a headless SDK instance bound to this activity, asks it to show the preference center,
 * and then registers a listener. Of the listener's callbacks, only allSDKViewsDismissed acts: it
 * ends the activity. Banner, vendor-list and consent-change events are received but ignored.
 */
package com.fenleren.hotels.onetrust.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.fenleren.hotels.databinding.ActivityOnetrustBinding

class OneTrustActivity : AppCompatActivity() {
    /**
     * Inflated on first read in onCreate. LazyThreadSafetyMode.NONE skips synchronization, so the
     * binding must be read only from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityOnetrustBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Initialize SDK
        val sdk = OTPublishersHeadlessSDK(this)
        // The SDK instance is a local, so nothing outside onCreate keeps a reference to it. The
        // preference center is requested before the listener below is attached.
        sdk.showPreferenceCenterUI(this)
        sdk.addEventListener(
            object : OTEventListener() {
                // The empty overrides here and below fill out the listener contract, and none of
                // them updates state in this activity.
                override fun onShowBanner(otuiDisplayReason: OTUIDisplayReason?) {
                }

                override fun onHideBanner() {
                }

                override fun onShowPreferenceCenter(otuiDisplayReason: OTUIDisplayReason?) {
                }

                override fun onHidePreferenceCenter() {
                }

                override fun onShowVendorList() {
                }

                override fun onHideVendorList() {
                }

                override fun onVendorConfirmChoices() {
                }

                override fun onPreferenceCenterConfirmChoices() {
                }

                override fun onBannerClickedAcceptAll() {
                }

                override fun onBannerClickedRejectAll() {
                }

                override fun onPreferenceCenterAcceptAll() {
                }

                override fun onPreferenceCenterRejectAll() {
                }

                override fun onVendorListVendorConsentChanged(
                    vendorId: String?,
                    isConsented: Int
                ) {
                }

                override fun onVendorListVendorLegitimateInterestChanged(
                    vendorId: String?,
                    isConsented: Int
                ) {
                }

                override fun onPreferenceCenterPurposeConsentChanged(
                    purposeId: String?,
                    isConsented: Int
                ) {
                }

                override fun onPreferenceCenterPurposeLegitimateInterestChanged(
                    purposeId: String?,
                    isConsented: Int
                ) {
                }

                // Close the activity once every OneTrust view has been dismissed
                override fun allSDKViewsDismissed(closeReason: String?) {
                    // Runs for any closeReason, null included, so every way the SDK closes its
                    // views also ends this screen.
                    finish()
                }
            }
        )
    }
}
