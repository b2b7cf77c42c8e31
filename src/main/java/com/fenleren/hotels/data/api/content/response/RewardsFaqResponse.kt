/*
 * Maps the rewards FAQ payload to its domain model, keeping the title and no more than the first
 * five questions.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.FAQModuleDTO
import com.fenleren.hotels.profile.myaccount.domain.model.RewardsFaq

private const val MAXIMUM_QUESTIONS_TO_BE_DISPLAYED = 5

data class RewardsFaqResponse(
    val faq: FAQModuleDTO?,
) {

    fun toDomain(): RewardsFaq? {
        // A missing FAQ module yields null rather than an empty FAQ.
        val questions = faq ?: return null

        return RewardsFaq(
            questions.title,
            questions.faqList.take(MAXIMUM_QUESTIONS_TO_BE_DISPLAYED).map { it.toDomain() },
        )
    }
}
