/*
 * Carries one question-and-answer pair and copies it field for field into FaqQuestionDigitalKey.
 */
package com.fenleren.hotels.digitalkey.learnmore.data

import com.fenleren.hotels.digitalkey.learnmore.domain.FaqQuestionDigitalKey

data class FaqQuestionsDTO(
    val question: String,
    val answer: String,
) {
    fun toDomain(): FaqQuestionDigitalKey =
        FaqQuestionDigitalKey(
            question = question,
            answer = answer
        )

}
