/*
 * Holds everything the account screen shows: a loading flag, one optional model per section, an
 * error, consent preferences and a dialog flag. The secondary constructor turns domain objects
 * into a loaded state by wrapping each source in its section model. A section whose source is null
 * stays null. The methods at the end work out visibility from the stored fields.
 */
package com.fenleren.hotels.profile.myaccount.view

import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.Offer
import com.fenleren.hotels.data.api.loyalty.response.ConsentPreferences
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.profile.myaccount.domain.model.CustomerTierBenefits
import com.fenleren.hotels.profile.myaccount.domain.model.ExpirationData
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion
import com.fenleren.hotels.profile.myaccount.view.compose.BenefitsData
import com.fenleren.hotels.profile.myaccount.view.compose.BookNowData
import com.fenleren.hotels.profile.myaccount.view.compose.InviteData
import com.fenleren.hotels.profile.myaccount.view.compose.MemberData
import com.fenleren.hotels.profile.myaccount.view.compose.ProfileCompletionData
import com.fenleren.hotels.profile.myaccount.view.compose.ProgramTypeData
import com.fenleren.hotels.profile.myaccount.view.compose.SupportData
import com.fenleren.hotels.profile.myaccount.view.model.MembershipUIModel
import com.fenleren.hotels.profile.myaccount.view.model.toUiModel
import com.fenleren.hotels.profile.tutorial.TutorialDescriptionModel
import com.fenleren.hotels.voucher.view.VoucherModel

data class MyAccountViewState(
    val loading: Boolean,
    val memberData: MemberData? = null,
    val expiration: ExpirationData? = null,
    val membership: MembershipUIModel? = null,
    val benefits: BenefitsData? = null,
    val lockedBenefits: BenefitsData? = null,
    val bookNow: BookNowData? = null,
    val support: SupportData? = null,
    val programType: ProgramTypeData? = null,
    val profileCompletion: ProfileCompletionData? = null,
    val invite: InviteData? = null,
    val tutorialDescription: List<TutorialDescriptionModel>? = null,
    val autoShowTutorial: Boolean = false,
    val dnaOffers: List<Offer>? = null,
    val error: DomainException? = null,
    val consentPreferences: ConsentPreferences? = null,
    val showConfirmationSubscriptionDialog: Boolean = false,
) {

    /**
     * Builds a loaded state: loading is false, error is null and the subscription dialog flag is
     * false. The expiration section is always built, even when customer is null.
     */
    constructor(
        customer: CustomerAccount?,
        benefits: CustomerTierBenefits?,
        supportPhone: String?,
        loyaltyCustomer: LoyaltyCustomer?,
        exclusiveLine: ExclusiveLine?,
        tutorialDescription: List<TutorialDescriptionModel>?,
        profileCompletion: ProfileCompletion?,
        shouldShowTutorial: Boolean = false,
        dnaOffers: List<Offer>?,
        consentPreferences: ConsentPreferences?,
        expiringVoucher: VoucherModel?
    ) : this(
        loading = false,
        memberData = loyaltyCustomer?.let { MemberData(it) },
        expiration = ExpirationData(customer, expiringVoucher),
        membership = customer?.toUiModel(loyaltyCustomer?.crowd),
        benefits = benefits?.currentBenefits?.let { BenefitsData(it) },
        lockedBenefits = benefits?.nextBenefits?.let { BenefitsData(it) },
        bookNow = BookNowData((customer?.points ?: 0) > 0),
        support = supportPhone?.let { SupportData(customer.hasPrioritySupport(), supportPhone, exclusiveLine) },
        programType = customer?.programType?.let { ProgramTypeData(it) },
        profileCompletion = loyaltyCustomer?.profileInfoCompletionPercentage?.let {
            ProfileCompletionData(it, profileCompletion)
        },
        invite = InviteData((loyaltyCustomer?.invitesLeft ?: 0) > 0),
        tutorialDescription = tutorialDescription,
        autoShowTutorial = shouldShowTutorial,
        dnaOffers = dnaOffers,
        consentPreferences = consentPreferences
    )

    /**
     * False when either the preferences or the marketing emails consent is missing.
     */
    fun getShowSubscriptionComponent(): Boolean = consentPreferences?.marketingEmailsConsent?.isDeclined() ?: false
    fun hasTutorialDescription(): Boolean = !tutorialDescription.isNullOrEmpty()

    /**
     * An empty list becomes null, so callers handle only one "no offers" case.
     */
    fun getOffers(): List<Offer>? {
        return if (dnaOffers.isNullOrEmpty()) null
        else dnaOffers
    }
}
