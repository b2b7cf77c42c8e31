package com.fenleren.hotels.data.api.loyalty

import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.data.api.loyalty.dto.CustomerAccountDTO
import com.fenleren.hotels.data.api.loyalty.dto.TierInfoDTO
import com.fenleren.hotels.data.api.loyalty.dto.TierInfoForNextDTO
import com.fenleren.hotels.data.room.entity.CustomerAccount
import com.fenleren.hotels.nextTier.domain.TierInfo
import com.fenleren.hotels.nextTier.domain.TierInfoForNext

fun CustomerAccountDTO.toDomain(): CustomerAccount {
    return CustomerAccount(
        firstName = firstName,
        lastName = lastName,
        programType = programType,
        points = points,
        nights = nights,
        stays = stays,
        rewardsNumber = rewardsNumber,
        tier = tier,
        tierStartDate = tierStartDate ?: "",
        tierExpirationDate = tierExpirationDate,
        frequentGuestNumber = frequentGuestNumber,
        frequentFlyerCode = frequentFlyerCode,
        memberType = memberType,
        tierNearExpiry = tierNearExpiry ?: false,
        nextTier = nextTier?.toDomain(),
        tierInfo = tierInfo?.toDomain(),
        pointsExpiration = pointExpiration?.toDomain(),
        missingQuestions = profileCompletionQuestions
    )
}

/**
 * nextTier goes through TierType.get, while nights and stays are mapped only when present.
 */
fun TierInfoDTO.toDomain(): TierInfo {
    return TierInfo(
        nextTier = TierType.get(nextTier),
        nights = nights?.toDomain(),
        stays = stays?.toDomain()
    )
}

/**
 * Copies the four progress figures field by field, with no conversion.
 */
fun TierInfoForNextDTO.toDomain(): TierInfoForNext {
    return TierInfoForNext(
        spent = spent,
        needToUp = needToUp,
        needToPermanence = needToPermanence,
        closeToUp = closeToUp
    )
}
