/*
 * Holds the immutable screen state that the view model publishes. The title and media stay null,
 * the FAQ list empty and the error null until a load result arrives.
 */
package com.fenleren.hotels.digitalkey.learnmore.ui

import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.digitalkey.learnmore.domain.FaqQuestionDigitalKey
import com.fenleren.hotels.domain.exception.DomainException

data class DigitalKeyLearnMoreState(

    val title: String? = null,

    val media: ExternalImage? = null,

    val faqs: List<FaqModel> = listOf(),

    val error: DomainException? = null

) {

    data class FaqModel(

        val title: String,

        val description: String,

        val expanded: Boolean = false
    ) {
        /**
         * Builds a row from a domain FAQ, and the row starts collapsed.
         */
        constructor(faq: FaqQuestionDigitalKey) : this(
            title = faq.question,
            description = faq.answer
        )
    }
}
