/*
 * Supplies the account tutorial. The steps come from the content API and are mapped to domain
 * TutorialDescription values. The flag that decides whether the tutorial opens on its own is saved
 * and read through preferencesHelper. The two sources are separate, so fetching the steps never
 * reads or changes the flag.
 */
package com.fenleren.hotels.profile.myaccount.data.tutorial

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.TutorialDescription
import com.fenleren.hotels.profile.myaccount.domain.repository.TutorialRepository
import org.funktionale.either.Either

class TutorialRepositoryImpl(
    private val contentApi: ContentApi,
    private val preferencesHelper: PreferencesHelper
) : TutorialRepository {

    override suspend fun getMyAccountTutorial(): Either<DomainException, List<TutorialDescription>> {
        // The right() projection's e property is the same Either the API returned, so the when
        // below matches on the raw Left or Right.
        val projection = contentApi.getMyAccountTutorial().right()
        // Pass errors through unchanged, map the tutorial steps on success
        return when (val response = projection.e) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> Either.Right(
                response.r.steps.map {
                    // Each step becomes one TutorialDescription in the same order, so an empty
                    // steps list gives an empty Right.
                    TutorialDescription(
                        it.highlightedId,
                        it.title,
                        it.description
                    )
                }
            )
        }
    }

    override suspend fun toggleShowTutorialAutomatically(shouldShow: Boolean) {
        preferencesHelper.saveShowTutorial(shouldShow)
    }

    override suspend fun shouldShowTutorialAutomatically() = preferencesHelper.getShowTutorial()
}
