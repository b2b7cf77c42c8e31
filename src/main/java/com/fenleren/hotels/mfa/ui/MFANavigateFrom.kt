/*
 * Lists where code entry can be opened from; the two flags choose refresh-only and sign-in
 * handling.
 */
package com.fenleren.hotels.mfa.ui

enum class MFANavigateFrom {
    ACCOUNT_SECURITY,
    CONTACT_INFORMATION,
    REFRESH_TOKEN,
    SIGN_IN,
    ;

    val isRefreshToken get() = this == REFRESH_TOKEN

    val isRefreshOrSignIn get() = this == REFRESH_TOKEN || this == SIGN_IN
}
