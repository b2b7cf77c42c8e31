package com.fenleren.hotels.mfa.ui

/**
 * Data class representing the state for the MFA (Multi-Factor Authentication) screen.
 *
 * This class holds the UI-related state, such as the input digits, current selection
 * and error status.
 *
 * @property phoneNumber The phone number associated with the account. Used to display the phone number to the user.
 * @property navigateFrom The MFA navigation flow from which the MFA screen was displayed.
 * @property selectedIndex The index of the currently selected digit field. Used for focus and visual feedback.
 * @property digits A list of the digits entered by the user; empty positions are null.
 * @property error Indicates whether the MFA code is in an error state (e.g., incorrect code entered).
 */
data class MFACodeState(
    val phoneNumber: String,
    val navigateFrom: MFANavigateFrom,
    val selectedIndex: Int = 0,
    val digits: List<Int?> = listOf(null, null, null, null, null, null),
    val codeResend: Boolean = false,
    val error: Boolean = false,
    val isEnabledResendCode: Boolean = true,
    val currentTime: String = "",
    val trustedDevice: Boolean = true,
    val loading: Boolean = false,
) {
    /**
     * Only the field at selectedIndex is enabled; every other index, including out-of-range ones,
     * returns false.
     */
    fun isDigitEnabled(index: Int): Boolean = selectedIndex == index

    /**
     * Evaluated once per instance from navigateFrom; copy() runs the constructor again, so it
     * stays consistent with the new value.
     */
    val showTrustedDeviceCheckbox: Boolean = navigateFrom.isRefreshOrSignIn
}
