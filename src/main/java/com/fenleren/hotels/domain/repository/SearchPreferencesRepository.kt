/*
 * Declares synchronous read, save and removal of SearchPreferences, plus an or-default read. An
 * extension property after the interface exposes that or-default read as
 * searchPreferencesOrDefault.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface SearchPreferencesRepository {

    fun getSearchPreferences(): Either<DomainException, SearchPreferences>
    fun saveSearchPreferences(searchPreferences: SearchPreferences): Either<DomainException, Unit>
    fun removeSearchPreferences(): Either<DomainException, Unit>
    /**
     * A separate call from getSearchPreferences above; every call returns an Either.
     */
    fun getSearchPreferencesOrDefault(): Either<DomainException, SearchPreferences>
}

/**
 * The getter has no backing field, so each access calls getSearchPreferencesOrDefault again.
 */
val SearchPreferencesRepository.searchPreferencesOrDefault: Either<DomainException, SearchPreferences>
    get() = getSearchPreferencesOrDefault()
