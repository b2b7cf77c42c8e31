// Stand-in for the OneTrust consent SDK (not served by any registry here): a plain stand-in that
// lets the app run. Nothing is downloaded or sent; the banner and preference center are simple
// dialogs whose choice is kept on the device, and the banner is due until a choice is made.
package com.onetrust.otpublishers.headless.Public

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OTPublishersHeadlessSDK(context: Context) {

    private val preferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val listeners = mutableListOf<OTEventListener>()

    fun startSDK(
        domainUrl: String,
        domainId: String,
        languageCode: String,
        params: OTSdkParams?,
        callback: OTCallback,
    ) {
        // In this stub every argument is ignored and success is reported at once on the calling
        // thread, whereas OneTrust's startSDK first fetches the domain's consent configuration
        // over the network and calls back only after that download.
        callback.onSuccess(OTResponse("OTSuccess", 200, "Stand-in SDK started; no data downloaded"))
    }

    /** True until the user has made a choice in the banner or the preference center. */
    fun shouldShowBanner(): Boolean = !preferences.contains(KEY_CHOICE)

    fun addEventListener(listener: OTEventListener) {
        listeners += listener
    }

    fun showBannerUI(activity: Activity) {
        val reason = OTUIDisplayReason("Banner requested by the app")
        AlertDialog.Builder(activity)
            .setTitle("Cookies")
            .setMessage("Choose whether optional cookies may be used.")
            .setCancelable(false)
            .setPositiveButton("Accept all") { _, _ ->
                saveChoice(CHOICE_ACCEPT_ALL)
                listeners.toList().forEach { it.onBannerClickedAcceptAll() }
            }
            .setNegativeButton("Reject all") { _, _ ->
                saveChoice(CHOICE_REJECT_ALL)
                listeners.toList().forEach { it.onBannerClickedRejectAll() }
            }
            .setOnDismissListener {
                listeners.toList().forEach {
                    it.onHideBanner()
                    it.allSDKViewsDismissed(CLOSE_REASON)
                }
            }
            .show()
        listeners.toList().forEach { it.onShowBanner(reason) }
    }

    fun showPreferenceCenterUI(activity: Activity) {
        val reason = OTUIDisplayReason("Preference center requested by the app")
        val choices = arrayOf("Allow optional cookies")
        val allowed = booleanArrayOf(preferences.getString(KEY_CHOICE, null) != CHOICE_REJECT_ALL)
        AlertDialog.Builder(activity)
            .setTitle("Cookie preferences")
            .setMultiChoiceItems(choices, allowed) { _, which, checked ->
                allowed[which] = checked
                listeners.toList().forEach {
                    it.onPreferenceCenterPurposeConsentChanged(PURPOSE_ID, if (checked) 1 else 0)
                }
            }
            .setPositiveButton("Confirm choices") { _, _ ->
                saveChoice(if (allowed[0]) CHOICE_ACCEPT_ALL else CHOICE_REJECT_ALL)
                listeners.toList().forEach { it.onPreferenceCenterConfirmChoices() }
            }
            .setNeutralButton("Accept all") { _, _ ->
                saveChoice(CHOICE_ACCEPT_ALL)
                listeners.toList().forEach { it.onPreferenceCenterAcceptAll() }
            }
            .setNegativeButton("Reject all") { _, _ ->
                saveChoice(CHOICE_REJECT_ALL)
                listeners.toList().forEach { it.onPreferenceCenterRejectAll() }
            }
            .setOnDismissListener {
                listeners.toList().forEach {
                    it.onHidePreferenceCenter()
                    it.allSDKViewsDismissed(CLOSE_REASON)
                }
            }
            .show()
        listeners.toList().forEach { it.onShowPreferenceCenter(reason) }
    }

    private fun saveChoice(choice: String) {
        preferences.edit().putString(KEY_CHOICE, choice).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "onetrust_stand_in"
        const val KEY_CHOICE = "consent_choice"
        const val CHOICE_ACCEPT_ALL = "accept_all"
        const val CHOICE_REJECT_ALL = "reject_all"
        const val PURPOSE_ID = "optional_cookies"
        const val CLOSE_REASON = "dismissed"
    }
}
