/*
 * Checkout login user actions; expanding the header is the only one.
 */
package com.fenleren.hotels.checkout.login.view

sealed interface CheckoutLoginAction {

    data object OnHeaderExpanded : CheckoutLoginAction
}
