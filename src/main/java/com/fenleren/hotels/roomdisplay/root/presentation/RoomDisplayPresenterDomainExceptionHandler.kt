/*
 * Builds a callback that passes each domain exception to the presenter's render method.
 */
package com.fenleren.hotels.roomdisplay.root.presentation

import com.fenleren.hotels.domain.exception.DomainException

fun RoomDisplayPresenter.domainExceptionHandler() = { domainException: DomainException ->
    render(domainException)
}
