/*
 * The steps of phone verification, with derived flags for the UI.
 */
package com.fenleren.hotels.realnameauthetification.presentation

sealed class PhoneVerificationStatus {

    data object Empty : PhoneVerificationStatus()

    data object Expired : PhoneVerificationStatus()

    /**
     * Holds the key of the code that was sent.
     */
    data class CodeSent(val key: String) : PhoneVerificationStatus()

    data object ValidPhone : PhoneVerificationStatus()

    data object ValidCode : PhoneVerificationStatus()

    /**
     * CodeSent, Expired and ValidCode all make the phone read-only.
     */
    val isEditable: Boolean
        get() = this is Empty || this is ValidPhone

    val canRequestCode: Boolean
        get() = this is ValidPhone || this is Expired

    val codeExpired: Boolean
        get() = this is Expired

    /**
     * Expired counts as sent, so in that state codeSent and canRequestCode are both true.
     */
    val codeSent: Boolean
        get() = this is CodeSent || this is Expired

    val isPhoneVerified: Boolean
        get() = this is ValidCode

}
