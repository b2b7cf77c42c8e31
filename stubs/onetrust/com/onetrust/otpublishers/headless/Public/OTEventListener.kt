// Stand-in for the OneTrust consent SDK's event listener (not served by any registry here): the
// callbacks the consent screens report.
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

abstract class OTEventListener {
    abstract fun onShowBanner(otuiDisplayReason: OTUIDisplayReason?)
    abstract fun onHideBanner()
    abstract fun onBannerClickedAcceptAll()
    abstract fun onBannerClickedRejectAll()
    abstract fun onShowPreferenceCenter(otuiDisplayReason: OTUIDisplayReason?)
    abstract fun onHidePreferenceCenter()
    abstract fun onPreferenceCenterAcceptAll()
    abstract fun onPreferenceCenterRejectAll()
    abstract fun onPreferenceCenterConfirmChoices()
    abstract fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int)
    abstract fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterestStatus: Int)
    abstract fun onShowVendorList()
    abstract fun onHideVendorList()
    abstract fun onVendorConfirmChoices()
    abstract fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int)
    abstract fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterestStatus: Int)
    abstract fun allSDKViewsDismissed(closeReason: String?)
}
