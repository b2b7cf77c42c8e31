/*
 * Koin definition that builds a Collator from the user's settings preferences, falling back to one
 * for the device's default locale.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import java.text.Collator
import java.util.Locale
import org.funktionale.either.Either
import org.funktionale.either.RightProjection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollatorDefinition : (Scope, ParametersHolder) -> Collator {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Collator {
        // Reading the preferences yields an Either; its right projection exposes the underlying
        // Left or Right value as e.
        val projection: RightProjection<DomainException, SettingsPreferences> =
            scope.get<SettingsPreferencesRepository>().getSettingsPreferences().right()
        // A Left keeps the DomainException, while a Right maps the preferences to their locale
        // collator, which may itself be null; component2 below yields that Right value, or null
        // for a Left.
        val either: Either<DomainException, Collator?> = when (val e = projection.e) {
            is Either.Left -> Either.Left(e.l)
            is Either.Right -> Either.Right(e.r.getLocaleCollator())
        }
        // Falls back to the default locale when the preferences can't be read or hold no collator
        return either.component2() ?: Collator.getInstance(Locale.getDefault())
    }
}
