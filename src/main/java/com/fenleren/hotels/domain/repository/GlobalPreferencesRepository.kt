package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.GlobalPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Repository to provide access to [GlobalPreferences] data.
 */
interface GlobalPreferencesRepository {
  /**
   * Get global preferences.
   */
  suspend fun getGlobalPreferences(): Either<DomainException, GlobalPreferences>

  /**
   * Save [GlobalPreferences].
   */
  suspend fun saveGlobalPreferences(globalPreferences: GlobalPreferences): Either<DomainException, Unit>

  /**
   * Delete all [GlobalPreferences].
   */
  suspend fun removeGlobalPreferences(): Either<DomainException, Unit>
}
