package com.fenleren.hotels.data.api.loyalty.dto

import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.domain.FavoriteHotel
import com.fenleren.hotels.common.domain.MemberTypeExtended
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.RedeemPreferences
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.TravelAgent
import com.fenleren.hotels.common.domain.UserDocument
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.profile.myprofile.domain.CustomerAddress
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.profile.professional_details.domain.ProfessionalDetails
import com.fenleren.hotels.profile.travel_information.domain.ReasonForTravel

class CustomerProfileDTO(
    val title: TreatmentTitle?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val customerAddress: CustomerAddressDTO,
    @Deprecated("deprecated", replaceWith = ReplaceWith("telephone.number"))
    val phone: String?,
    val rewardsNumber: String,
    val language: String?,
    val redeemPreferences: RedeemPreferencesDTO,
    val marketingEmailsConsent: Boolean,
    val organizeMeetingsOrEvents: Boolean,
    val programType: ProgramType,
    val isTravelAgent: Boolean?,
    val travelAgent: TravelAgentDTO?,
    val telephone: TelephoneDTO?,
    val memberTypeExtended: MemberTypeExtendedDTO?,
    val birthDate: String?,
    val gender: String?,
    val placeOfBirth: String?,
    val children: Int?,
    val reasonForTravel: ReasonForTravel?,
    val crowd: Crowd?,
    val tier: TierType?,
    val favorites: FavoritesDTO?,
    val professionalDetails: ProfessionalDetailsDTO?,
    val companyName: String?,
    val document: DocumentDTO?,
    val multifactor: Boolean?,
    val phoneVerified: Boolean?,
) {
    /**
     * Builds the domain profile in one pass. A missing isTravelAgent, multifactor or phoneVerified
     * becomes false. A missing language falls back to removeFormatOfAppLanguage applied to the
     * fixed string "app-en-us". Optional nested DTOs are converted only when present and otherwise
     * stay null. Street name and number are null when the address has no street. Title,
     * reasonForTravel, crowd and tier pass through unchanged.
     */
    fun toDomain() = CustomerProfile(
        title = title,
        firstName = firstName,
        lastName = lastName,
        email = email,
        countryCode = customerAddress.countryCode,
        postalCode = customerAddress.postalCode,
        city = customerAddress.city,
        state = customerAddress.state,
        rewardsNumber = rewardsNumber,
        language = language ?: "app-en-us".removeFormatOfAppLanguage(),
        redeemPreferences = redeemPreferences.toDomain(),
        marketingEmailsConsent = marketingEmailsConsent,
        organizeMeetingsOrEvents = organizeMeetingsOrEvents,
        programType = programType,
        isTravelAgent = isTravelAgent ?: false,
        travelAgent = travelAgent?.toDomain(),
        completeAddress = customerAddress.toDomain(),
        streetName = customerAddress.street?.name,
        streetNumber = customerAddress.street?.number,
        memberTypeExtended = memberTypeExtended?.toDomain(),
        telephone = telephone?.toDomain(),
        birthDate = birthDate,
        placeOfBirth = placeOfBirth,
        children = children,
        gender = gender,
        reasonForTravel = reasonForTravel,
        crowd = crowd,
        tierType = tier,
        favoriteHotel = favorites?.toDomain(),
        professionalDetails = professionalDetails?.toDomain(),
        companyName = companyName,
        userDocument = document?.toDomain(),
        multifactor = multifactor ?: false,
        phoneVerified = phoneVerified ?: false,
    )
}
