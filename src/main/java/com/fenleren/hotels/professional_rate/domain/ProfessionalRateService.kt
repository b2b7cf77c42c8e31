/*
 * Decides from the stored loyalty customer whether a professional-rate popup is needed, and which
 * one. shouldShowPopupFor reads the customer once and asks for a popup on a professional request
 * unless that customer is a travel agent. popupType follows the repository's customer flow and
 * maps every emitted value through getPopupType.
 */
package com.fenleren.hotels.professional_rate.domain

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.domain.repository.LoyaltyCustomerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.funktionale.either.Either

class ProfessionalRateService(
    private val loyaltyCustomerRepository: LoyaltyCustomerRepository
) {

    suspend fun shouldShowPopupFor(isProfessional: Boolean): Boolean {
        // A non-professional request never shows a popup and skips the repository read.
        if (!isProfessional) return false
        return !isLoggedAndTravelAgent()
    }

    private suspend fun isLoggedAndTravelAgent(): Boolean {
        val customer = loyaltyCustomerRepository.getLoyaltyCustomerOnce()
        // Maps the right side to the travel-agent flag, keeping a left as it is
        val travelAgent: Either<Any?, Boolean> = when (val e = customer.right().e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> Either.Right(e.r.isTravelAgent)
        }
        // component2 yields the right value or null, so a left counts as not a travel agent and
        // the popup shows.
        return travelAgent.component2() ?: false
    }

    val popupType: Flow<ProfessionalPopup>
        get() = loyaltyCustomerRepository.getLoyaltyCustomer().map { getPopupType(it) }

    fun getPopupType(customerState: LoyaltyCustomer?): ProfessionalPopup {
        return when (customerState?.isTravelAgent) {
            // No customer means nobody is logged in, so LOGIN is chosen; a logged-in non-agent
            // gets CHANGE_USER.
            null -> ProfessionalPopup.LOGIN
            false -> ProfessionalPopup.CHANGE_USER
            true -> ProfessionalPopup.NONE
        }
    }
}
