/*
 * Applies a loaded check-in status list to the presenter's bottom button state by writing straight
 * into its mutable flow.
 */
package com.fenleren.hotels.home.root.presenter

import com.fenleren.hotels.bookings.checkin_checkout.domain.CheckInCheckOutInfoDomain
import com.fenleren.hotels.common.extensions.takeIfNotEmpty
import kotlinx.coroutines.flow.update

internal class CheckInStatusHandler(
    private val presenter: HomePresenter,
) : (List<CheckInCheckOutInfoDomain>) -> Unit? {

    override fun invoke(listOfCicoStatus: List<CheckInCheckOutInfoDomain>): Unit? {
        // Only the first entry counts: for [A(available), B(unavailable)] hasCheckInAvailable
        // becomes true; a null result leaves the state unchanged and returns null.
        return listOfCicoStatus.takeIfNotEmpty()
            ?.first()
            ?.let { domain ->
                presenter._bottomButtonsState.update {
                    it.copy(hasCheckInAvailable = domain.isCheckInAvailable)
                }
            }
    }
}
