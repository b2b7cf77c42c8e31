/*
 * Domain layer for the web view screen; it forwards the user preferences lookup to the repository
 * and leaves any failure on the Either's left side.
 */
package com.fenleren.hotels.webview.domain

import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserPreferencesRepository
import org.funktionale.either.Either

internal class WebViewService(
    private val userPreferencesRepository: UserPreferencesRepository
) {

    fun getUserPreferences(): Either<DomainException, UserPreferences> = userPreferencesRepository.getUserPreferences()

}
