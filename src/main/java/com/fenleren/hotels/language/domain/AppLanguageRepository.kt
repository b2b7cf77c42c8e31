/*
 * Contract for app language data: a suspending fetch that yields either a DomainException or the
 * language list, plus a removal call.
 */
package com.fenleren.hotels.language.domain

import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface AppLanguageRepository {
    suspend fun getAppLanguages(): Either<DomainException, List<AppLanguage>>
    fun removeAppLanguages()
}
