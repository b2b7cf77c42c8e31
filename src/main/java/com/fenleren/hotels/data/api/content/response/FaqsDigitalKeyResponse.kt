/*
 * Holds optional FAQ content shown before and after digital key creation.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.digitalkey.learnmore.data.FaqDigitalKeyDTO
import com.fenleren.hotels.digitalkey.learnmore.domain.FaqsDigitalKey

data class FaqsDigitalKeyResponse(
    val faqBeforeKeyCreation: FaqDigitalKeyDTO?,
    val faqAfterKeyCreation: FaqDigitalKeyDTO?
) {
    /**
     * Returns null when the before-creation FAQ is absent.
     */
    fun beforeToDomain(): FaqsDigitalKey? {
        return faqBeforeKeyCreation?.toDomain()
    }

    /**
     * Returns null when the after-creation FAQ is absent.
     */
    fun afterToDomain(): FaqsDigitalKey? {
        return faqAfterKeyCreation?.toDomain()
    }
}
