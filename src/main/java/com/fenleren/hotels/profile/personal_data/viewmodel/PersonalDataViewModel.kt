/*
 * Loads the profile, the catalog and the languages for the personal-data screen into one StateFlow
 * of PersonalDataState, and saves edits back through ProfileService. The init block records the
 * screen for analytics and then loads in order: a failed profile or languages call sets the error
 * and stops, while a failed catalog call is tolerated. Matching raw profile values to catalog and
 * language entries happens once, when storedData is built. save switches isLoading on, then either
 * reports the error or stores the sent data and sets isUpdated, which the screen treats as the
 * signal to leave.
 */
package com.fenleren.hotels.profile.personal_data.viewmodel

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.analytics.rewards.view.MyProfileScreenEvent
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.common.domain.LoyaltyLanguage
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.domain.exception.CatalogException
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myprofile.domain.ProfileService
import com.fenleren.hotels.profile.personal_data.domain.PersonalData
import com.fenleren.hotels.profile.personal_data.view.PersonalDataState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.funktionale.either.Either

class PersonalDataViewModel(
    private val service: ProfileService,
    private val router: Router,
    tagManager: TagManager,
) : ViewModel() {
    private val _state = MutableStateFlow(PersonalDataState())
    /**
     * Read-only view of _state that the screen collects. All changes go through _state.update.
     */
    var state = _state.asStateFlow()

    init {
        tagManager.createAndTrack(MyProfileScreenEvent)
        tagManager.trackAirshipScreen(ScreenName.SCREENMYACCOUNTMYPROFIEPERSONALDATA.title)

        launch {
            // Clears any earlier error so a stale error dialog is not shown during the reload.
            _state.update { it.copy(isLoading = true, error = null) }

            val profile = when (val result = service.getProfile()) {
                is Either.Left -> {
                    _state.update { it.copy(isLoading = false, error = result.l) }
                    return@launch
                }
                is Either.Right -> result.r
            }

            // getOrNull turns a catalog failure into null instead of stopping the load. The
            // failure is reported as CatalogException when the state is filled in.
            val catalog = service.getCatalog().getOrNull()
            val languages = when (val result = service.getLanguages()) {
                is Either.Left -> {
                    _state.update { it.copy(isLoading = false, error = result.l) }
                    return@launch
                }
                is Either.Right -> result.r
            }

            // Replaces raw profile values with matching catalog and language entries, and
            // unmatched values become null. For example, profile.children 2 is turned into "2" and
            // looked up among the catalog's children ids.
            _state.update {
                it.copy(
                    languages = languages, catalog = catalog, storedData = PersonalData(
                        profile,
                        getLoyaltyLanguage(profile.language, languages),
                        getGender(profile.gender, catalog?.gender),
                        getNumberOfChildren(profile.children.toString(), catalog?.children)
                    ),
                    isLoading = false,
                    error = if (catalog == null) CatalogException else null
                )
            }
        }
    }

    /**
     * Returns the first entry whose id equals the given string, or null when the list is null or
     * nothing matches.
     */
    private fun getNumberOfChildren(
        id: String,
        numOfChildren: List<CatalogProfileItem>?,
    ): CatalogProfileItem? = numOfChildren?.firstOrNull { it.id == id }


    /**
     * A null gender id is compared as an empty string, so it only matches an entry whose id is
     * empty.
     */
    private fun getGender(
        id: String?,
        genders: List<CatalogProfileItem>?,
    ): CatalogProfileItem? = genders?.firstOrNull { it.id == (id ?: "") }

    private fun getLoyaltyLanguage(
        code: String,
        languages: List<LoyaltyLanguage>,
    ): LoyaltyLanguage? = languages.firstOrNull { it.code == code }

    fun dismissErrors() = _state.update { it.copy(error = null) }

    fun goBack() = router.goToBack()

    /**
     * Runs on the view model's coroutine scope through the launch extension, so repeated taps can
     * start overlapping updates.
     */
    fun save(data: PersonalData) {
        launch {
            _state.update { it.copy(isLoading = true, error = null) }

            when (val result = service.updatePersonalData(data)) {
                is Either.Left -> {
                    _state.update { it.copy(isLoading = false, error = result.l) }
                }
                is Either.Right -> {
                    // Setting storedData to the saved data makes later unsaved-change checks
                    // compare against it, and isUpdated makes the screen navigate back.
                    _state.update { it.copy(storedData = data, isUpdated = true, isLoading = false) }
                }
            }
        }
    }

    fun navigateToWebView(url: String) = router.navigateToCommonWebViewActivity(url)
}
