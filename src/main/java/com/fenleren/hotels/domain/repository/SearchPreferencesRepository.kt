package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface SearchPreferencesRepository {

    val searchPreferences: Either<DomainException, SearchPreferences>
    fun saveSearchPreferences(searchPreferences: SearchPreferences): Either<DomainException, Unit>
    fun removeSearchPreferences(): Either<DomainException, Unit>
    /**
     * A separate property from searchPreferences above. Both are properties, so every read returns
     * an Either.
     */
    val searchPreferencesOrDefault: Either<DomainException, SearchPreferences>
}
