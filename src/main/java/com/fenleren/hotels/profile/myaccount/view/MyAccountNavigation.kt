/*
 * Lists the dashboard destinations as one sealed type, so a when over it can be checked for
 * completeness. Destinations that carry nothing are singleton objects. The two that need data, an
 * offer to open or a profile question type, are data classes compared by their values.
 */
package com.fenleren.hotels.profile.myaccount.view

import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType

/**
 * Where the my-account dashboard can send the user; MyAccountViewModel.navigate handles each one.
 */
sealed class MyAccountNavigation {
    object PersonalData : MyAccountNavigation()
    object ContactInformation : MyAccountNavigation()
    object ProfessionalDetails : MyAccountNavigation()
    object AccountSecurity : MyAccountNavigation()
    object TravelInformation : MyAccountNavigation()
    object RewardsPreference : MyAccountNavigation()
    object CommunicationPreference : MyAccountNavigation()
    object SearchBar : MyAccountNavigation()
    object Benefits : MyAccountNavigation()
    object Transactions : MyAccountNavigation()
    object RedeemWebView : MyAccountNavigation()
    object Wallet : MyAccountNavigation()
    object Invite : MyAccountNavigation()
    object TermsAndConditions : MyAccountNavigation()
    object Phone : MyAccountNavigation()
    object B2BPhone : MyAccountNavigation()
    object Vouchers : MyAccountNavigation()
    object RegisteredOffers : MyAccountNavigation()
    object Back : MyAccountNavigation()
    data class GoToOffer(val offer: Offer) : MyAccountNavigation()
    data class NavigateToProfileQuestions(val type: ProfileCompletionQuestionType) : MyAccountNavigation()
}
