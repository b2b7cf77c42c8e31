package com.fenleren.hotels.firstlauncher.root.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.firstlauncher.root.domain.HighlightedBenefitSlider
import com.fenleren.hotels.firstlauncher.root.domain.HighlightedBenefitsRepository
import org.funktionale.either.Either

/**
 * Repository to fetch highlighted benefits details
 * from the API
 */
class HighlightedBenefitsRepositoryImpl(private val contentApi: ContentApi) : HighlightedBenefitsRepository {

    /**
     * Method to fetch a list of highlighted benefit items
     * @return Either [DomainException] or [List] of [HighlightedBenefitSlider];
     * a failure while mapping the response yields an [InternalException] with [InternalProblem.MAPPING_ERROR]
     */
    override suspend fun getHighlightedBenefits(): Either<DomainException, List<HighlightedBenefitSlider>> =
        when (val result = contentApi.getHighlightedBenefits()) {
            is Either.Left -> Either.Left(result.l)
            is Either.Right -> try {
                Either.Right(result.r.highlightedBenefits.map { dto -> dto.toDomain() })
            } catch (e: Throwable) {
                // Catching Throwable, not just Exception, turns Errors raised during mapping into
                // a Left as well.
                Either.Left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
            }
        }
}
