/*
 * Picks the selling-point experience to show for a page. It reads the settings and stops unless
 * the language starts with "en", then fetches the experience and keeps it only if it targets that
 * page or ALL. A failure at any step becomes a Left, and getOrNull ends the chain, so callers get
 * either an experience or nothing. An experience that is kept is marked shown before it is
 * returned.
 */
package com.fenleren.hotels.qubit.domain

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.functional.getOrNull
import org.funktionale.either.Either

class UniqueSellingPointsService(
    private val experienceRepository: QuBitExperienceRepository,
    private val preferencesRepository: SettingsPreferencesRepository
) {
    /**
     * Returns the unique selling point experience for the given page, or null when the
     * preferences can't be read, the language isn't English or the experience doesn't match the page.
     */
    suspend fun getUniqueSellingPointFor(page: UniqueSellingPointsPage): UniqueSellingPointExperience? {
        val preferences = when (val settings = preferencesRepository.getSettingsPreferences()) {
            is Either.Left -> return Either.Left<DomainException, UniqueSellingPointExperience>(settings.l).getOrNull()
            is Either.Right -> settings.r
        }
        // The check ignores case, so "EN-gb" passes, while "es" returns early without calling the
        // experience repository.
        if (!preferences.languageWithoutApp().startsWith("en", true)) {
            return Either.left<Error, UniqueSellingPointExperience>(Error("Unsupported Language")).getOrNull()
        }
        val result = experienceRepository.getUniqueSellingPointsExperience()
        val filterError = InternalException(problem = InternalProblem.EITHER_FILTER)
        val filtered: Either<DomainException, UniqueSellingPointExperience> = when (result) {
            is Either.Left -> Either.Left<DomainException, UniqueSellingPointExperience>(result.l)
            is Either.Right ->
                // All pages will show the same message
                if (result.r.page == UniqueSellingPointsPage.ALL || result.r.page == page) {
                    Either.Right<DomainException, UniqueSellingPointExperience>(result.r)
                } else {
                    Either.left<DomainException, UniqueSellingPointExperience>(filterError)
                }
        }
        return when (filtered) {
            is Either.Left -> Either.Left<DomainException, UniqueSellingPointExperience>(filtered.l)
            is Either.Right -> {
                // The callback runs only for an experience that is actually returned, so one that
                // was filtered out is never reported as shown.
                filtered.r.shown()
                Either.Right<DomainException, UniqueSellingPointExperience>(filtered.r)
            }
        }.getOrNull()
    }
}
