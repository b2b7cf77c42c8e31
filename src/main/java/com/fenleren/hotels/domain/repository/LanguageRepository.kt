/*
 * Loads loyalty languages, either as a full list or one by code. Only the removal is a plain
 * non-suspending call, and it returns no result.
 */
package com.fenleren.hotels.domain.repository

import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface LanguageRepository {
  suspend fun getLanguages(): Either<DomainException, List<LoyaltyLanguage>>
  suspend fun getLanguage(languageCode: String): Either<DomainException, LoyaltyLanguage>
  fun removeLoyaltyLanguages()
}
