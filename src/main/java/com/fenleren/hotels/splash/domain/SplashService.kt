/*
 * Runs the startup checks behind a splash screen. These decide whether to show the privacy dialog
 * (only inside China) and whether an app update is mandatory or recommended, refresh the stored
 * global and settings preferences, and fetch the home campaign image. The settings getter reads
 * settings from the repository on every access, and each change works on a copy that is saved
 * back, so each step sees whatever the previous step saved. Global preferences are handled the
 * same way through getGlobalPreferences and save.
 */
package com.fenleren.hotels.splash.domain

import com.fenleren.hotels.china.domain.ChinaLocationRepository
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.domain.GlobalPreferences
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.domain.TypePolicy
import com.fenleren.hotels.common.extensions.getOrThrow
import com.fenleren.hotels.common.formattedDeviceLanguage
import com.fenleren.hotels.common.interactor.RefreshLabelsCacheInteractor
import com.fenleren.hotels.data.api.content.response.GeoConfigResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CacheRepository
import com.fenleren.hotels.domain.repository.GeoConfigRepository
import com.fenleren.hotels.domain.repository.GlobalPreferencesRepository
import com.fenleren.hotels.domain.repository.LabelsPreferencesRepository
import com.fenleren.hotels.domain.repository.PolicyRepository
import com.fenleren.hotels.domain.repository.SettingsPreferencesRepository
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.home.root.domain.HomeRepository
import com.fenleren.hotels.language.domain.AppLanguageRepository
import org.funktionale.either.Either

@Suppress("TooManyFunctions")
class SplashService(
    private val homeRepository: HomeRepository,
    private val minVersionRepository: MinVersionRepository,
    private val labelsPreferencesRepository: LabelsPreferencesRepository,
    private val appLanguageRepository: AppLanguageRepository,
    private val settingsPreferencesRepository: SettingsPreferencesRepository,
    private val geoConfigRepository: GeoConfigRepository,
    private val globalPreferencesRepository: GlobalPreferencesRepository,
    private val policyRepository: PolicyRepository,
    private val chinaLocationRepository: ChinaLocationRepository,
    private val cacheRepository: CacheRepository,
    private val refreshLabelsCacheInteractor: RefreshLabelsCacheInteractor
) {

    fun getIsFirstLauncher(): Boolean {
        return settings.firstLauncher
    }

    /**
     * Inside China the dialog is shown when no accepted version is stored, or it is blank, or it
     * is lower than currentVersion. For example, accepted "2.1" against current "2.3" shows it.
     * Outside China it is never shown.
     */
    suspend fun shouldShowPrivacyPolicyDialog(currentVersion: String): Boolean =
        if (isInChina()) {
            settings.lastPrivacyVersionAccepted?.takeIf { it.isNotBlank() }
                ?.let { acceptedVersion ->
                    acceptedVersion isLowerThan currentVersion
                } ?: true
        } else {
            false
        }

    suspend fun updatePreferencesStoredVersionNumber(currentVersion: String) {
        val updatedSettings =
            settings.copy(lastPrivacyVersionAccepted = currentVersion)
        updatedSettings.save()
    }

    suspend fun refreshPreferences(currentVersion: String) {
        // The cache check must run before updateCurrentVersion, because it compares against the
        // stored version that this call then overwrites.
        getGlobalPreferences()
            .clearCacheIfNeeded(currentVersion)
            .updateCurrentVersion(currentVersion)
            .save()

        // Geo config and languages are applied to one copy and saved once. The labels cache
        // refresh runs only after that save.
        settings
            .updateGeoConfig()
            .updateLanguages()
            .save()

        refreshLabelsCacheInteractor(Unit)
    }

    private suspend fun getGlobalPreferences(): GlobalPreferences {
        return globalPreferencesRepository.getGlobalPreferences().getOrThrow()
    }

    private suspend fun isInChina(): Boolean {
        return chinaLocationRepository.isInChina()
    }

    /**
     * A failed min-version fetch yields NONE. The mandatory check comes first. Because of the
     * short-circuiting &&, the alert counter in shouldBeRecommended only advances when the version
     * is below the recommended one but not below the minimum.
     */
    suspend fun shouldUpdate(currentVersion: String) =
        minVersionRepository.getMinVersionApp().getOrNull()?.let {
            when {
                currentVersion isLowerThan it.minimumVersion -> ShouldUpdate.MANDATORY
                currentVersion isLowerThan it.recommendedVersion && it.shouldBeRecommended() -> {
                    ShouldUpdate.RECOMMENDED
                }
                else -> ShouldUpdate.NONE
            }
        } ?: ShouldUpdate.NONE

    /**
     * Falls back to "US" when settings or the geolocation are unavailable. The URL is stored as
     * the global background image only when the home response carries one. Otherwise the result is
     * null and nothing is saved.
     */
    suspend fun getHomeImage() =
        (settingsPreferencesRepository.getSettingsPreferences().getOrNull()?.geoLocation?.country ?: "US")
            .let { countryCode ->
                homeRepository.getHome(countryCode)
            }.getOrNull()
            ?.campaign?.externalImage?.displayUrl
            ?.let {
                getGlobalPreferences()
                    .updateHomeImage(it)
                    .save()
                it
            }

    suspend fun getPrivacyPolicy(request: TypePolicy) =
        policyRepository.getPolicy(request.section)

    /**
     * A custom getter, so every access triggers a fresh repository read and throws if that read
     * fails.
     */
    private val settings get() = settingsPreferencesRepository.getSettingsPreferences().getOrThrow()

    /**
     * component2 gives the right-hand value of the Either, or null. A failed fetch therefore
     * applies the defaults of an empty GeoConfigResponse, which overwrites the map provider, tax
     * flag and geolocation.
     */
    private suspend fun SettingsPreferences.updateGeoConfig(): SettingsPreferences =
        geoConfigRepository.getGeoConfig()
            .component2()
            .let { it ?: GeoConfigResponse() }
            .let { response ->
                copy(
                    mapProvider = response.mapProvider.raw,
                    isTaxIncluded = response.taxIncludedRegion.takeIf {
                        // With this flag enabled, isTaxIncluded is always false whatever the
                        // response says.
                        !FeatureFlags.FAKE_TAX_NOT_INCLUDED
                    } ?: false,
                    geoLocation = response.location?.toDomain()
                )
            }

    private suspend fun SettingsPreferences.updateLanguages(): SettingsPreferences =
        if (userLanguageSelected.not()) {
            appLanguageRepository.getAppLanguages()
                .getOrNull()
                ?.let {
                    handleAppLanguages(it)
                }
                ?: this
        } else {
            this
        }

    private suspend fun SettingsPreferences.handleAppLanguages(
        appLanguages: List<AppLanguage>
    ): SettingsPreferences {
        // Matches the device language code against the available codes. With no match, only
        // languageCode is reset to the default and languageName is left unchanged.
        val mobileAppLanguage = appLanguages.firstOrNull {
            it.code == formattedDeviceLanguage
        }
        return mobileAppLanguage
            ?.let { availableLanguage ->
                updateLabelsPreferences(availableLanguage)
                updateLanguage(availableLanguage)
            }
            ?: kotlin.run {
                copy(languageCode = DEFAULT_LANGUAGE)
            }
    }

    private suspend fun SettingsPreferences.updateLabelsPreferences(
        availableLanguage: AppLanguage
    ) {
        // When the language is unchanged, nothing happens. When it differs, the labels lastUpdate
        // is cleared. A failed labels read skips this.
        if (availableLanguage.code == languageCode) {
            return
        }
        labelsPreferencesRepository.getLabelsPreferences().getOrNull()?.let {
            labelsPreferencesRepository.saveLabelsPreferences(it.copy(lastUpdate = null))
        }
    }

    private fun SettingsPreferences.updateLanguage(availableLanguage: AppLanguage) =
        copy(
            languageCode = availableLanguage.code,
            languageName = availableLanguage.name
        )

    private suspend fun SettingsPreferences.save() =
        settingsPreferencesRepository.saveSettingsPreferences(this)

    private fun GlobalPreferences.updateHomeImage(url: String) =
        copy(backgroundHomeImage = url)

    private suspend fun GlobalPreferences.clearCacheIfNeeded(currentVersion: String): GlobalPreferences {
        // The cache is cleared only when the stored version is strictly lower. Equal or older app
        // versions keep it.
        if (this.currentVersion isLowerThan currentVersion) {
            cacheRepository.clearAllCache()
        }
        return this
    }

    private infix fun String.isLowerThan(version: String): Boolean {
        val storedVersionNumbers = this.getVersionNumbers()
        val versionNumbers = version.getVersionNumbers()
        // For example, "1.2" against "1.10" gives [1,2] against [1,10], which differ at 2 < 10, so
        // the result is true.
        return storedVersionNumbers.isLowerThan(versionNumbers.map { it })
    }

    // The first differing component decides; with an equal prefix the shorter version is lower.
    private fun List<Int>.isLowerThan(version: List<Int>): Boolean {
        val comparison = zip(version).firstOrNull {
            it.first != it.second
        }
        // With no differing pair, "1.2" against "1.2.0" compares sizes 2 < 3 and returns true.
        return comparison?.let { it.first < it.second } ?: (size < version.size)
    }

    private fun GlobalPreferences.updateCurrentVersion(currentVersion: String): GlobalPreferences =
        copy(currentVersion = currentVersion)

    /**
     * Drops any suffix after the first "-" and skips blank parts. For example, "1.10.2-beta"
     * becomes [1,10,2]. A non-numeric part makes toInt throw.
     */
    private fun String.getVersionNumbers() =
        split("-")[0]
            .split(".")
            .filter {
                it.trim().isNotBlank()
            }
            .map {
                it.trim().toInt()
            }

    private suspend fun MinVersionApp.shouldBeRecommended() =
        settings.updateNumberOfAttempts(attemptsUntilNextAlert).let {
            it.save()
            it.currentNumTimesMinRecommendedAlert == 0
        }

    private suspend fun GlobalPreferences.save(): Either<DomainException, Unit> {
        return globalPreferencesRepository.saveGlobalPreferences(this)
    }

    /**
     * The counter cycles modulo attemptsUntilNextAlert. With 3 it goes 0→1, 1→2, 2→0, so the
     * recommended alert fires on every third call. A value of 0 makes the Int remainder throw
     * ArithmeticException.
     */
    private fun SettingsPreferences.updateNumberOfAttempts(attemptsUntilNextAlert: Int) =
        copy(
            currentNumTimesMinRecommendedAlert = currentNumTimesMinRecommendedAlert + 1
        ).let {
            it.copy(
                currentNumTimesMinRecommendedAlert = it.currentNumTimesMinRecommendedAlert % attemptsUntilNextAlert
            )
        }

}

/**
 * The language code stored when the device language is not among the available app languages.
 */
private const val DEFAULT_LANGUAGE = "app-en-us"
