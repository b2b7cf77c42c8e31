/*
 * Converts a FAQ payload with optional media and title into the FaqsDigitalKey domain model.
 */
package com.fenleren.hotels.digitalkey.learnmore.data

import com.fenleren.hotels.data.api.content.dto.ExternalMediaDTO
import com.fenleren.hotels.digitalkey.learnmore.domain.FaqsDigitalKey

data class FaqDigitalKeyDTO(
    val media: ExternalMediaDTO?,
    val title: String?,
    val questions: List<FaqQuestionsDTO>,
) {
    /**
     * Questions keep their list order, absent media stays null, and an empty list gives empty
     * faqs.
     */
    fun toDomain() = FaqsDigitalKey(
        title = title,
        media = media?.toExternalImageDomain(),
        faqs = questions.map { it.toDomain() }
    )
}
