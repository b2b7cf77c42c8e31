/*
 * Turns share-screen actions into router calls: both actions leave the screen, and sharing also
 * sends a message built from the token.
 */
package com.fenleren.hotels.digitalkey.share.ui

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router

class DigitalKeyShareViewModel(private val args: DigitalKeyShareArgs,
                               private val router: Router): ViewModel() {

    fun onUIEvent(event: DigitalKeyShareUIEvent) {
        when(event) {
            is DigitalKeyShareUIEvent.Back -> {
                router.goToBack()
            }
            is DigitalKeyShareUIEvent.Share -> {
                // goToBack runs before shareText, and the token goes at the end of the message's
                // link.
                router.goToBack()
                router.shareText("I just booked this hotel, download the app and enable your digital key to take advantage of this benefit. Have a look: https://hotels.example/${args.token}")
            }
        }
    }
}
