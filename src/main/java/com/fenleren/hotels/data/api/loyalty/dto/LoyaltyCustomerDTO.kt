package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.CustomerStatus
import com.fenleren.hotels.common.domain.LoyaltyCustomer
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.common.parseIsoDate
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.data.api.loyalty.toDomain

data class LoyaltyCustomerDTO(
    val firstName: String,
    val lastName: String,
    val email: String,
    val title: TreatmentTitle?,
    val customerAddress: CustomerAddressDTO,
    val phone: String?,
    val tier: String?,
    val points: Int?,
    val rewardsNumber: String,
    val frequentGuestNumber: String?,
    val memberType: MemberType?,
    val languageCode: String?,
    val programType: ProgramType?,
    val isTravelAgent: Boolean,
    val travelAgent: TravelAgentDTO?,
    val memberTypeExtended: MemberTypeExtendedDTO?,
    val rewardsToken: String?,
    val loginAfterUpdateTier: Boolean,
    val nextTier: NextTierDTO?,
    val tierInfo: TierInfoDTO?,
    val crowd: Crowd?,
    val invitesLeft: Int?,
    val status: CustomerStatus?,
    val enrollmentDate: String,
    val enrollmentSeniorityDays: Int,
    val profileType: String?,
    val profileInfoCompletionPercentage: Int?,
    val dnaProperties: List<DnaPropertyDTO>?
)
{
    /**
     * Builds a new domain object on each call and does not modify this DTO.
     */
    fun toDomain(): LoyaltyCustomer
    {
        // The domain memberType comes from memberTypeExtended's code rather than the plain
        // memberType field, and falls back to MemberType.Customer when that code is null. A null
        // languageCode takes the value that removeFormatOfAppLanguage produces from "app-en-us".
        // The rewardsToken value is stored as encryptedRewardsNumber.
        return LoyaltyCustomer(
            title = title,
            firstName = firstName,
            lastName = lastName,
            email = email,
            postalCode = customerAddress.postalCode,
            city = customerAddress.city,
            countryCode = customerAddress.countryCode,
            phone = phone,
            tier = tier,
            point = points,
            rewardsNumber = rewardsNumber,
            frequentGuestNumber = frequentGuestNumber,
            memberType = memberTypeExtended?.code ?: MemberType.Customer,
            languageCode = languageCode ?: "app-en-us".removeFormatOfAppLanguage(),
            state = customerAddress.state,
            programType = programType,
            isTravelAgent = isTravelAgent,
            encryptedRewardsNumber = rewardsToken,
            loginAfterUpdateTier = loginAfterUpdateTier,
            nextTier = nextTier?.toDomain(),
            tierInfo = tierInfo?.toDomain(),
            crowd = crowd,
            invitesLeft = invitesLeft,
            status = status,
            enrollmentDate = enrollmentDate.parseIsoDate(),
            enrollmentSeniorityDays = enrollmentSeniorityDays,
            profileType = profileType,
            profileInfoCompletionPercentage = profileInfoCompletionPercentage,
            dnaProperties = dnaProperties?.map { it.toDomain() }
        )
    }
}
