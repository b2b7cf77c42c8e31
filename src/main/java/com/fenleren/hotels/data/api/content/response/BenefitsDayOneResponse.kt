/*
 * Holds the day-one benefits payload and maps it to the BenefitsDayOne domain model.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.RewardsDayOneBenefitsDTO
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne

data class BenefitsDayOneResponse(
    val dayOneBenefits: RewardsDayOneBenefitsDTO,
) {
    fun toDomain(): BenefitsDayOne =
        BenefitsDayOne(
            title = dayOneBenefits.text.title,
            description = dayOneBenefits.text.description,
            linkText = dayOneBenefits.link?.text.orEmpty(),
            link = dayOneBenefits.link?.seo.orEmpty(),
            items = dayOneBenefits.benefits.map { it.toDomain() }
        )
}
