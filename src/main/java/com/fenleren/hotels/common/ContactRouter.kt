/*
 * Navigation targets reached from contact screens, including email, phone and web links.
 */
package com.fenleren.hotels.common

interface ContactRouter {
    fun goToBackFromContact()
    fun navigateToContactUs()
    fun navigateToSendEmail(action: String, contactMethod: String)
    fun navigateToCallUs()
    fun navigateToWebViewMoreFragment(link: String)
}
