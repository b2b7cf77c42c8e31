/*
 * Lists the code-entry screen's user actions as a sealed hierarchy, so a when over them can be
 * exhaustive.
 */
package com.fenleren.hotels.mfa.ui

sealed class MFACodeEvent {
    data object ResendCode : MFACodeEvent()
    data object ContactUs : MFACodeEvent()
    data object OnFinishedTimer : MFACodeEvent()
    /**
     * DigitRemoved, TrustedDeviceChanged and DigitChanged carry data as plain classes, so they
     * compare by identity; the other events are singleton data objects.
     */
    class DigitRemoved(val index: Int) : MFACodeEvent()
    data object Close : MFACodeEvent()
    class TrustedDeviceChanged(val trustedDevice: Boolean) : MFACodeEvent()
    class DigitChanged(val index: Int, val digit: Int?) : MFACodeEvent()
}
