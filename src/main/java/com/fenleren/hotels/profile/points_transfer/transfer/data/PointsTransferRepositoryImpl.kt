/*
 * Carries out the points transfer repository by handing off to two network APIs: the loyalty API
 * performs the transfer, and the content API supplies the details text. Both methods hand back the
 * APIs' Either results, so failures reach callers as DomainException values and are never thrown
 * here.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.PointsTransferDetailsResponse
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.request.PointsTransferRequest
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferDetailsText
import com.fenleren.hotels.profile.points_transfer.transfer.domain.model.PointsTransferInput
import org.funktionale.either.Either

internal class PointsTransferRepositoryImpl(
	private val contentApi: ContentApi,
	private val loyaltyApi: LoyaltyApi,
) : PointsTransferRepository {

	/**
	 * The input is only wrapped in a PointsTransferRequest body, and the API result is returned
	 * unchanged.
	 */
	override suspend fun transferPoints(
		authorization: String,
		input: PointsTransferInput,
	): Either<DomainException, Unit> =
		loyaltyApi.transferPoints(
			authorization = authorization,
			body = PointsTransferRequest(input),
		)

	override suspend fun getPointsTransferDetailsText(): Either<DomainException, PointsTransferDetailsText> =
		contentApi.getTransferPointsDetails().right().map(PointsTransferDetailsResponse::toDomain)
}
