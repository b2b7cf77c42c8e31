/*
 * Presenter that, once its view reports ready, hands control to the router's contact-us
 * navigation.
 */
package com.fenleren.hotels.contact.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router

class ContactPresenter(
    private val router: Router
) : ViewModel() {

    fun viewReady() {
        router.navigateToContactUs()
    }
}
