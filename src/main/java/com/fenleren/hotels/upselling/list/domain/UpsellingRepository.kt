/*
 * Declares the data source for upselling: it fetches personalized cards for a hotel and a list of
 * upselling codes, fetches generic cards, and marks a prebooking as ignored. Each of these returns
 * a DomainException on the left on failure. It also saves an UpsellingItemModel, observes it as a
 * Flow of a nullable item, and clears it.
 */
package com.fenleren.hotels.upselling.list.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.upselling.ui.UpsellingItemModel
import kotlinx.coroutines.flow.Flow
import org.funktionale.either.Either

interface UpsellingRepository {
    suspend fun getUpsellingPersonalizedCards(
        hotelCode: String,
        upsellingCodes: List<String>,
    ): Either<DomainException, List<UpsellingCardPersonalized>>
    suspend fun getUpsellingGenericCards(): Either<DomainException, List<UpsellingCard>>
    suspend fun ignoreBooking(prebookingId: String): Either<DomainException, Unit>

    suspend fun saveUpsellingItem(upsellingItem: UpsellingItemModel)
    /**
     * Not suspending. It returns a Flow whose element type is nullable, so collectors must handle
     * null.
     */
    fun getUpsellingItem(): Flow<UpsellingItemModel?>
    suspend fun clearUpsellingItem()
}
