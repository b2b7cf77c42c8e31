/*
 * Actions the travel-document screen can send: going back, finishing with a validity flag and an
 * optional document, and accepting or dismissing an error.
 */
package com.fenleren.hotels.profile.travel_document.view

import com.fenleren.hotels.common.domain.UserDocument

sealed class TravelDocumentUiEvent {

    data object OnBackClicked : TravelDocumentUiEvent()

    class Done(val isValidFrom: Boolean, val userDocument: UserDocument?) :
        TravelDocumentUiEvent()

    data object OnAcceptError : TravelDocumentUiEvent()

    data object OnDismissError : TravelDocumentUiEvent()
}
