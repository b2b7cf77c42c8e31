/*
 * Drives a language selection screen. start loads the stored settings and the available app
 * languages, decides which language to mark as selected, and records the screen for analytics.
 * onLanguageSelected saves the picked language into the settings, replaces the push language tag
 * and the Airship locale override, and clears the cache. It then resets the stored labels language
 * if the language changed, and refreshes currency and labels before navigating back. The settings
 * save, cache clear and labels preference read each stop the flow on failure, hiding the loading
 * dialog and showing the error when it is a DomainException.
 */
package com.fenleren.hotels.language.presenter

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.datalayer.ScreenCategory
import com.fenleren.hotels.common.analytics.datalayer.ScreenName
import com.fenleren.hotels.common.domain.AppLanguage
import com.fenleren.hotels.common.domain.PushTagLanguage
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.extensions.airshipLocale
import com.fenleren.hotels.common.extensions.launch
import com.fenleren.hotels.common.formattedDeviceLanguage
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.removeFormatOfAppLanguage
import com.fenleren.hotels.common.service.CurrencyService
import com.fenleren.hotels.common.service.LabelService
import com.fenleren.hotels.common.service.PushTagService
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.CacheRepository
import com.fenleren.hotels.language.domain.AppLanguageService
import com.fenleren.hotels.more.settingsmenu.domain.SettingsService
import com.urbanairship.UAirship
import org.funktionale.either.Either

class LanguagePresenter(override var view: LanguageView?,
                        private val appLanguageService: AppLanguageService,
                        private val settingsService: SettingsService,
                        private val labelService: LabelService,
                        private val currencyService: CurrencyService,
                        private val pushTagService: PushTagService,
                        private val cacheRepository: CacheRepository,
                        private val router: Router,
                        private val tagManager: TagManager): ViewModel(), ViewPresenter<LanguageView> {

    companion object {
        /**
         * Selection passed to the view when there is neither a user-chosen code nor a list entry
         * matching the device language.
         */
        const val DEFAULT_LANGUAGE_CODE = "app-en-us"
    }

    override fun start() = launch {
        when(val settings = settingsService.getSettingsPreference()) {
            is Either.Right -> {
                view?.showLoadingDialog()
                val (error, languages) = appLanguageService.getAppLanguages()
                view?.hideLoadingDialog()
                languages?.let {
                    var code  = settings.r.languageCode
                    // A stored code counts only if the user picked it. Otherwise the device
                    // language is looked up in the loaded list: with no user choice and no entry
                    // equal to formattedDeviceLanguage, code ends null and the view gets
                    // DEFAULT_LANGUAGE_CODE.
                    if(!settings.r.userLanguageSelected) {
                        code = null
                    }
                    if(code == null) {
                        code = it.firstOrNull { language -> language.code == formattedDeviceLanguage }?.code
                    }
                    // A blank code also falls back to the default.
                    view?.displayAppLanguages(it, if(code?.isNotBlank() == true) code else DEFAULT_LANGUAGE_CODE, settings.r)
                }

                // An error and a language list can both be returned, so the list is displayed
                // before the alert.
                error?.let { view?.showServiceAlertError(it) }
                tagManager.addScreenDataLayer(ScreenName.SCREENLANGUAGESELECTION.title, ScreenCategory.CATEGORYMALL.title)
                tagManager.trackView(ScreenName.SCREENLANGUAGESELECTION.title)

            }
            is Either.Left -> {
                // Screen tracking still runs when settings fail to load, but no languages are
                // displayed.
                tagManager.addScreenDataLayer(ScreenName.SCREENLANGUAGESELECTION.title, ScreenCategory.CATEGORYMALL.title)
                tagManager.trackView(ScreenName.SCREENLANGUAGESELECTION.title)
            }
        }
    }

    fun onLanguageSelected(appLanguage: AppLanguage, settingsPreferences: SettingsPreferences) = launch {
        view?.showLoadingDialog()
        // The saved copy sets userLanguageSelected so start later prefers this code over the
        // device language. The settingsPreferences argument itself keeps the previous values,
        // which the steps below compare against and restore.
        when(val saved = settingsService.saveSettingsPreferences(settingsPreferences.copy(languageCode = appLanguage.code, languageName = appLanguage.name, userLanguageSelected = true))) {
            is Either.Right -> {
                // The previous language's push tag is deleted only if a previous code exists.
                settingsPreferences.languageCode?.let {
                    pushTagService.deleteTag(PushTagLanguage(it.removeFormatOfAppLanguage()))
                }
                updateAirshipLanguage(appLanguage.code)
                pushTagService.saveTage(
                    PushTagLanguage(
                        appLanguage.code.removeFormatOfAppLanguage()
                    )
                )
                when(val cleared = cacheRepository.clearAllCache()) {
                    is Either.Right ->  {
                        when (val labelsPreferences =
                            labelService.getLabelsPreferences()) {
                            is Either.Right -> {
                                // Only an actual change clears the labels language; picking the
                                // already stored code leaves it as is.
                                if (settingsPreferences.languageCode != appLanguage.code) {
                                    labelService.saveLabelsPreferences(
                                        labelsPreferences.r.copy(language = null)
                                    )
                                }
                                // The currency result is not checked before labels are refreshed.
                                currencyService.getCurrency()
                                getLabels(settingsPreferences)
                            }
                            is Either.Left -> {
                                view?.hideLoadingDialog()
                                (labelsPreferences.l as? DomainException)?.let { view?.showServiceAlertError(it) }
                            }
                        }
                    }
                    is Either.Left -> {
                        view?.hideLoadingDialog()
                        (cleared.l as? DomainException)?.let { view?.showServiceAlertError(it) }
                    }
                }

            }
            is Either.Left -> {
                view?.hideLoadingDialog()
                (saved.l as? DomainException)?.let { view?.showServiceAlertError(it) }
            }
        }
    }

    private suspend fun getLabels(settingsPreferences: SettingsPreferences) {
        val (error: DomainException?, result) = labelService.refreshLabelsCache()
        view?.hideLoadingDialog()
        // Navigation back happens only when the refresh returned a result.
        if(result != null) router.goToBackResult()
        if(error != null) {
            // Restore the previous settings when the labels could not be refreshed
            settingsService.saveSettingsPreferences(settingsPreferences)
            view?.showServiceAlertError(error)
        }

    }

    fun onBackButtonClicked() { router.goToBack() }

    /**
     * Converts the app language code with airshipLocale and sets it as the Airship SDK locale
     * override.
     */
    private fun updateAirshipLanguage(languageCode: String) {
        UAirship.shared().setLocaleOverride(languageCode.airshipLocale())
    }
}
