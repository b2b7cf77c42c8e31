/*
 * Lists the two user actions the share screen sends to its view model.
 */
package com.fenleren.hotels.digitalkey.share.ui

sealed class DigitalKeyShareUIEvent {
    data object Share: DigitalKeyShareUIEvent()

    data object Back: DigitalKeyShareUIEvent()
}
