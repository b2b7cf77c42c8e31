/*
 * Identifies which of the two consent checkboxes was clicked.
 */
package com.fenleren.hotels.checkout.my_details.presentation

sealed class MyDetailsConsentType {
    data object EmailConsent : MyDetailsConsentType()
    data object PhoneConsent : MyDetailsConsentType()
}
