/*
 * Builds two fixed MyAccountViewState samples for previews, one for a Club member and one for a
 * Premium member. Each sample sets member data, a hand-built MembershipUIModel, unlocked and
 * locked benefit lists and a book-now state. The premium sample also fills support and expiration.
 * Both states are top-level vals, so MyAccountViewStateProvider hands out the same instances on
 * every access.
 */
package com.fenleren.hotels.profile.myaccount.view.preview

import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import com.fenleren.hotels.nextTier.domain.TierInfo
import com.fenleren.hotels.nextTier.domain.TierInfoForNext
import com.fenleren.hotels.profile.myaccount.domain.model.ExpirationData
import com.fenleren.hotels.profile.myaccount.domain.model.TierExpiration
import com.fenleren.hotels.profile.myaccount.view.MyAccountViewState
import com.fenleren.hotels.profile.myaccount.view.compose.BenefitsData
import com.fenleren.hotels.profile.myaccount.view.compose.BookNowData
import com.fenleren.hotels.profile.myaccount.view.compose.MemberData
import com.fenleren.hotels.profile.myaccount.view.compose.ProgramTypeData
import com.fenleren.hotels.profile.myaccount.view.compose.SupportData
import com.fenleren.hotels.profile.myaccount.view.model.MembershipUIModel
import com.fenleren.hotels.profile.myaccount.view.model.TierStatus

/**
 * Arguments left out here, such as support and expiration, fall back to the state's defaults.
 */
internal val club = MyAccountViewState(
    false,
    memberData = MemberData("John", "1234567890123456", MemberType.Customer, TierType.Club),
    membership = MembershipUIModel(
        TierType.Club,
        "23/03",
        "22/03",
        TierInfo(
            TierType.Premium,
            TierInfoForNext(1, 1, 1, true),
            TierInfoForNext(1, 1, 1, true),
        ),
        40000,
        4,
        4,
        Crowd.TRIPLE_POINTS,
        ProgramType.B2C,
        TierStatus.UPGRADE
    ),
    benefits = BenefitsData(
        type = TierType.Club,
        tier = "Club",
        benefits = listOf(
            "Member Only rates",
            "Fast check-in"
        )
    ),
    lockedBenefits = BenefitsData(
        type = TierType.Premium,
        tier = "Premium",
        benefits = listOf(
            "Room Upgrade",
            "Crowd",
            "10% F&B discount",
            "Early check-in late check-out"
        )
    ),
    bookNow = BookNowData(true),
    programType = ProgramTypeData(ProgramType.B2B)
)

/**
 * Unlike the club sample, this one sets support, including an exclusive line with a single phone
 * entry keyed by ES.
 */
internal val premium = MyAccountViewState(
    false,
    memberData = MemberData("John", "1234567890123456", MemberType.Customer, TierType.Premium),
    support = SupportData(
        isVisible = true, phoneNumber = "1234567",
        exclusiveLine = ExclusiveLine(
            "1",
            "111111",
            "Exclusive line description", "Exclusive line", mapOf("ES" to "1234567"), emptyList()
        )
    ),
    programType = ProgramTypeData(ProgramType.B2B),
    membership = MembershipUIModel(
        TierType.Premium,
        "23/03",
        "22/03",
        TierInfo(
            TierType.Club,
            TierInfoForNext(1, 1, 1, false),
            TierInfoForNext(1, 1, 1, false),
        ),
        40000,
        4,
        4,
        Crowd.TRIPLE_POINTS,
        ProgramType.B2C,
        TierStatus.MAINTAIN
    ),
    benefits = BenefitsData(
        type = TierType.Premium,
        tier = "Premium",
        benefits = listOf(
            "Member Only rates",
            "Fast check-in"
        )
    ),
    lockedBenefits = BenefitsData(
        type = TierType.Vip,
        tier = "Premium",
        benefits = listOf(
            "Room Upgrade",
            "Crowd",
            "10% F&B discount",
            "Early check-in late check-out"
        )
    ),
    expiration = ExpirationData(
        TierExpiration(
            true,
            "23/03",
            TierType.Club,
            TierType.Club
        ),
        null,
        null
    ),
    bookNow = BookNowData(true)
)
