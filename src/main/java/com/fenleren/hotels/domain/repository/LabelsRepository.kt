/*
 * Fetches, removes and refreshes Labels. All three are suspending calls that return an Either with
 * a DomainException on failure, and getLabels takes a lastUpdate timestamp as a Long.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.domain.Labels
import org.funktionale.either.Either

/**
 * Repository to provide access to the [Labels] data.
 */
interface LabelsRepository {
  suspend fun getLabels(lastUpdate: Long): Either<DomainException, List<Labels>>

  suspend fun removeLabels(): Either<DomainException, Unit>

  suspend fun refreshLabels(): Either<DomainException, Unit>
}
