/*
 * Lists every user action the upselling detail screen can report; only a counter change carries
 * data (the new quantity), while the others are singletons.
 */
package com.fenleren.hotels.upselling.detail.ui

sealed class UpsellingDetailUIEvent {
    data class OnCounterChanged(val quantity: Int) : UpsellingDetailUIEvent()
    data object OnCTAClicked : UpsellingDetailUIEvent()
    data object OnModifyClicked : UpsellingDetailUIEvent()
    data object OnTermsConditionsClicked : UpsellingDetailUIEvent()
    data object OnBackPressed : UpsellingDetailUIEvent()
    data object OnDismissError : UpsellingDetailUIEvent()
}
