/*
 * Models dashboard events as a sealed type; Navigate wraps a MyAccountNavigation, so every
 * destination arrives through the same event.
 */
package com.fenleren.hotels.profile.myaccount.view

/**
 * What the my-account dashboard sends to MyAccountViewModel.onUIEvent.
 */
sealed class MyAccountUIEvent {
    object DismissError : MyAccountUIEvent()
    object Logout : MyAccountUIEvent()
    object DismissSubscriptionConfirmedDialog : MyAccountUIEvent()
    object SentSubscriptionAccepted : MyAccountUIEvent()
    object RRCopied : MyAccountUIEvent()
    data class Navigate(val navigation: MyAccountNavigation) : MyAccountUIEvent()
}
