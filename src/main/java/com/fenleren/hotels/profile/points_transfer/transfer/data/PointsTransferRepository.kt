package com.fenleren.hotels.profile.points_transfer.transfer.data

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferDetailsText
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferInput
import org.funktionale.either.Either

/**
 * Repository that manages the points transfer to Other Rewards Activities
 */
interface PointsTransferRepository {

	/**
	 * Get [PointsTransferDetailsText] content
	 */
	suspend fun getPointsTransferDetailsText(): Either<DomainException, PointsTransferDetailsText>

	/**
	 * Transfer Points to Other Rewards Activities and wait for the result
	 * @param authorization Bearer token
	 * @param input [PointsTransferInput] used to transfer points
	 * @return Result that represents either [DomainException] or [Unit]
	 */
	suspend fun transferPoints(authorization: String, input: PointsTransferInput): Either<DomainException, Unit>

}
