/*
 * FAQ content: an optional title and image plus a non-null, possibly empty question list.
 */
package com.fenleren.hotels.digitalkey.learnmore.domain

import com.fenleren.hotels.common.domain.ExternalImage

data class FaqsDigitalKey(
    val title: String?,
    val media: ExternalImage?,
    val faqs: List<FaqQuestionDigitalKey>
)
