/*
 * Carries an email address together with a marketing email consent flag.
 */
package com.fenleren.hotels.data.api.loyalty.request

data class UpdateEmailRequest(
    val email: String,
    val marketingEmailConsent: Boolean
)
