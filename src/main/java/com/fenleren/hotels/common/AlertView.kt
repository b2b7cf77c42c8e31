/*
 * Contract for a view that shows a service alert for a DomainException.
 */
package com.fenleren.hotels.common

import com.fenleren.hotels.domain.exception.DomainException

interface AlertView {
    fun showServiceAlertError(error: DomainException)
}
