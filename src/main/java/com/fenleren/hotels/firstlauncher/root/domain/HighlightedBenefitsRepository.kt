/*
 * Source of highlighted benefit slides; callers get back either a domain error or the slide list.
 */
package com.fenleren.hotels.firstlauncher.root.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface HighlightedBenefitsRepository {
    suspend fun getHighlightedBenefits(): Either<DomainException, List<HighlightedBenefitSlider>>
}
