/*
 * Loads the highlighted benefit slides from the repository and passes the result through
 * mapIfNotFound, giving it the message key and HIGHLIGHTED_BENEFITS_NOT_FOUND problem to use for a
 * not-found outcome.
 */
package com.fenleren.hotels.firstlauncher.root.domain

import com.fenleren.hotels.common.extensions.mapIfNotFound
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalProblem
import org.funktionale.either.Either

class FirstLauncherService(
    private val highlightedBenefitsRepository: HighlightedBenefitsRepository
) {

    suspend fun getHighlightedBenefits(): Either<DomainException, List<HighlightedBenefitSlider>> =
        highlightedBenefitsRepository.getHighlightedBenefits()
            .mapIfNotFound(
                "appGeneralErrMembersHighlightedNotFound",
                InternalProblem.HIGHLIGHTED_BENEFITS_NOT_FOUND
            )
}
