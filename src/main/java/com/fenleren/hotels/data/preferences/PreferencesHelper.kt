/*
 * Stores the app's preferences as Gson JSON strings in a private SharedPreferences file. User
 * preferences go in a separate, injected encrypted SharedPreferences instead. Most save/get pairs
 * go through the generic putAsJson and get helpers, which build a reified TypeToken so that
 * generic lists and pairs keep their element types. A few flags and counters use primitive putInt,
 * putBoolean and putString directly. User preferences are also held in a StateFlow that is set on
 * save and on remove, so observers see changes without reading storage again.
 */
package com.fenleren.hotels.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenleren.hotels.common.domain.BookingDetail
import com.fenleren.hotels.common.domain.DestinationHistorySearch
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.GlobalPreferences
import com.fenleren.hotels.common.domain.LabelsPreferences
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.SettingsPreferences
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.deeplinks.domain.DeepLinkAnalyticsEntity
import com.fenleren.hotels.digitalkey.UserKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.funktionale.collections.prependTo

@Suppress("UNCHECKED_CAST")
class PreferencesHelper(
    context: Context,
    private val encryptedSharedPreferences: SharedPreferences
) {

    private val gson = Gson()

    /**
     * This initializer calls getUserPreferences, which uses gson. It must therefore stay below the
     * gson field; declared above it, gson would still be null when the initializer runs.
     */
    private val _preferencesState = MutableStateFlow(getUserPreferences())
    private val preferencesState = _preferencesState.asStateFlow()

    private val preferences = context.getSharedPreferences("radisson_app_preferences", Context.MODE_PRIVATE)

    /**
     * The whole list is stored under one key and replaced whole by saveSearchHistory. If nothing
     * is stored or the JSON can't be parsed, this returns an empty list.
     */
    fun getSearchHistory(): List<Pair<Long, DestinationHistorySearch>> =
        get("pref_search_history_new", arrayListOf())

    fun clearSearchHistory() {
        // The reset flag defaults to true, so the first call wipes the history and writes false.
        // Every later call does nothing. Removing the flag key would allow one more wipe.
        if (get("pref_search_history_new_reset", true)) {
            remove("pref_search_history_new")
            putAsJson(false, "pref_search_history_new_reset")
        }
    }

    fun saveSearchHistory(searchHistory: List<Pair<Long, DestinationHistorySearch>>) {
        putAsJson(searchHistory, "pref_search_history_new")
    }

    fun saveUserPreferences(userPreferences: UserPreferences) {
        encryptedSharedPreferences.edit {
            putString("pref_user", gson.toJson(userPreferences))
        }
        // The ktx edit block defaults to apply, so the flow is updated while the disk write may
        // still be pending.
        _preferencesState.value = userPreferences
    }

    fun getUserPreferences(): UserPreferences? {
        // Returns null when nothing is stored. runCatching also turns malformed JSON into null
        // rather than throwing.
        val stringValue = encryptedSharedPreferences.getString("pref_user", null) ?: return null
        return runCatching {
            gson.fromJson<UserPreferences>(stringValue, object : TypeToken<UserPreferences>() {}.type)
        }.getOrNull()
    }

    fun removeUserPreferences() {
        // The encrypted file must be passed explicitly, because remove defaults to the plain file.
        remove("pref_user", encryptedSharedPreferences)
        _preferencesState.value = null
    }

    fun getUserPreferencesFlow() = preferencesState

    fun savePromoCode(promoCodeAndRate: Pair<String, String>) {
        val promoCodeList = getStoredPromoCodes()
        // prependTo puts the new pair at the head, and distinct keeps the first occurrence. So
        // re-saving an existing pair moves it to the front. For example, [("A","r1"),("B","r2")]
        // plus ("B","r2") gives [("B","r2"),("A","r1")]. Only identical pairs collapse: ("B","r3")
        // would sit alongside ("B","r2"). The list has no length cap.
        val updatedList = promoCodeAndRate prependTo promoCodeList
        val distinctList = updatedList.distinct()
        putAsJson(distinctList, "pref_promo_code_history")
    }

    fun removePromoCodesList() {
        remove("pref_promo_code_history")
    }

    fun savePromoCodesList(promoCodeAndRate: List<Pair<String, String>>) {
        putAsJson(promoCodeAndRate, "pref_promo_code_history")
    }

    fun getStoredPromoCodes(): List<Pair<String, String>> = get("pref_promo_code_history", arrayListOf())

    fun getGlobalPreferences(): GlobalPreferences = get("pref_global", GlobalPreferences())

    fun removeGlobalPreferences() {
        remove("pref_global")
    }

    fun saveGlobalPreferences(globalPreferences: GlobalPreferences) {
        putAsJson(globalPreferences, "pref_global")
    }

    fun removeSearchPreferences() {
        remove("pref_search")
    }

    fun saveSearchPreferences(searchPreferences: SearchPreferences) {
        putAsJson(searchPreferences, "pref_search")
    }

    /**
     * The default is null, so a missing key or unparsable JSON both read as null here.
     */
    fun getSearchPreferences(): SearchPreferences? = get("pref_search", null)

    fun saveDeepLinkAnalytics(deepLinkAnalyticsEntity: DeepLinkAnalyticsEntity) {
        putAsJson(deepLinkAnalyticsEntity, "pref_deeplink_analytics")
    }

    fun getDeepLinkAnalytics(): DeepLinkAnalyticsEntity? = get("pref_deeplink_analytics", null)

    fun saveSettingsPreferences(settingsPreferences: SettingsPreferences) {
        putAsJson(settingsPreferences, "pref_settings")
    }

    /**
     * Every read goes through withValidCurrency, including the fresh default returned when nothing
     * is stored.
     */
    fun getSettingsPreferences(): SettingsPreferences =
        get("pref_settings", SettingsPreferences()).withValidCurrency()

    fun removeSettingsPreferences() {
        remove("pref_settings")
    }

    fun saveFiltersPreferences(filtersPreferences: FiltersPreferences) {
        putAsJson(filtersPreferences, "pref_filters")
    }

    fun getFiltersPreferences(): FiltersPreferences = get("pref_filters", FiltersPreferences())

    fun saveLabelsPreferences(labelsPreferences: LabelsPreferences) {
        putAsJson(labelsPreferences, "pref_labels")
    }

    fun getLabelsPreferences(): LabelsPreferences = get("pref_labels", LabelsPreferences())

    fun saveBookingsPreferences(bookingsPreferences: List<BookingDetail>) {
        putAsJson(bookingsPreferences, "new_pref_guest_bookings")
    }

    /**
     * Like the other list getters, this falls back to an empty list, so callers can't tell "never
     * saved" from "saved empty".
     */
    fun getBookingsPreferences(): List<BookingDetail> = get("new_pref_guest_bookings", arrayListOf())

    fun removeBookingsPreferences() {
        remove("new_pref_guest_bookings")
    }

    fun saveRatingAttempts(attempts: Int) {
        preferences.edit {
            putInt("RatingAttempts", attempts)
        }
    }

    /**
     * Stored as a raw Int, not JSON; it reads 0 until the first save.
     */
    fun getRatingAttempts() = preferences.getInt("RatingAttempts", 0)

    fun saveLastTierUpgradeShown(tierType: TierType) {
        preferences.edit {
            putString("last_upgrade_tier", tierType.name)
        }
    }

    /**
     * The tier is stored by its enum name, and "Club" is passed to TierType.get when no value has
     * been saved.
     */
    fun getLastTierUpgradeShown() =
        TierType.get(preferences.getString("last_upgrade_tier", "Club"))

    fun removeLastTierUpgradeShown() {
        remove("last_upgrade_tier")
    }

    fun saveShowTutorial(showTutorial: Boolean) {
        preferences.edit {
            putBoolean("show_tutorial", showTutorial)
        }
    }

    fun getShowTutorial() =
        preferences.getBoolean("show_tutorial", false)

    fun saveShowBottomSheetOffers(showBottomSheetOffers: Boolean) {
        preferences.edit {
            putBoolean("show_bottom_sheet_offers", showBottomSheetOffers)
        }
    }

    fun getShowBottomSheetOffers() =
        preferences.getBoolean("show_bottom_sheet_offers", true)

    fun saveShowDkCreateTutorial(showTutorial: Boolean) {
        preferences.edit {
            putBoolean("pref_show_create_dk_tutorial", showTutorial)
        }
    }

    /**
     * The create tutorial defaults to true, while the activate tutorial below defaults to false.
     * Removing the keys brings back these differing defaults.
     */
    fun getShowDKCreateTutorial(): Boolean =
        preferences.getBoolean("pref_show_create_dk_tutorial", true)

    fun saveShowDkActivateTutorial(showTutorial: Boolean) {
        preferences.edit {
            putBoolean("pref_show_activate_dk_tutorial", showTutorial)
        }
    }

    fun getShowDKActivateTutorial(): Boolean =
        preferences.getBoolean("pref_show_activate_dk_tutorial", false)

    fun removeDigitalKeyTutorials() {
        // Both keys are removed from the plain file, so the getters return their defaults
        // afterwards.
        remove("pref_show_activate_dk_tutorial")
        remove("pref_show_create_dk_tutorial")
    }

    fun saveUserKey(userKey: UserKey) {
        putAsJson(userKey, "pref_user_key")
    }

    /**
     * Each read without stored data builds a new UserKey, so instances returned this way are not
     * shared.
     */
    fun getUserKey(): UserKey = get("pref_user_key", UserKey())

    /**
     * Defaults to the plain preferences file; callers touching encrypted data must pass that file.
     * apply writes asynchronously and reports no failure.
     */
    private fun remove(key: String, file: SharedPreferences = preferences) {
        file.edit().remove(key).apply()
    }

    // Falls back to the default when parsing fails or a non-null type parses to null
    private inline fun <reified T> get(
        key: String, defaultValue: T,
    ): T {
        // This always reads the plain file, so encrypted values can't be fetched through this
        // helper.
        val json = preferences.getString(key, null)
        return try {
            // The reified TypeToken lets Gson rebuild generic types such as List<Pair<String,
            // String>> instead of untyped maps.
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type) as T
        } catch (e: Throwable) {
            defaultValue
        }
    }

    private inline fun <reified T> putAsJson(value: T, key: String) {
        val json = try {
            // Serializing with the TypeToken's type, rather than the runtime class, keeps the
            // declared generic element types in the JSON.
            gson.toJson(value, object : TypeToken<T>() {}.type)
        } catch (e: Throwable) {
            ""
        }

        // Writes go to the plain file only, which is why saveUserPreferences writes to the
        // encrypted file itself.
        preferences.edit().putString(key, json).apply()
    }
}

/**
 * These values match the file name and key strings that the class above writes inline.
 */
private const val PREF_FILE_NAME = "radisson_app_preferences"
private const val PREF_KEY_LAST_UPGRADE_TIER = "last_upgrade_tier"
private const val PREF_KEY_FILTERS = "pref_filters"
private const val PREF_KEY_USER = "pref_user"
private const val PREF_KEY_SEARCH = "pref_search"
private const val PREF_KEY_SEARCH_HISTORY = "pref_search_history_new"
private const val PREF_KEY_CLEAR_SEARCH_HISTORY = "pref_search_history_new_reset"
private const val PREF_KEY_SETTINGS = "pref_settings"
private const val PREF_KEY_GLOBAL = "pref_global"
private const val PREF_KEY_LABELS = "pref_labels"
private const val PREF_KEY_PROMO_CODE_HISTORY = "pref_promo_code_history"
private const val PREF_KEY_GUEST_BOOKINGS = "new_pref_guest_bookings"
private const val PREF_KEY_SHOW_TUTORIAL = "show_tutorial"
private const val PREF_KEY_SHOW_BOTTOM_SHEET_OFFERS = "show_bottom_sheet_offers"
private const val PREF_USER_KEY = "pref_user_key"
private const val PREF_KEY_DEEPLINK_ANALYTICS = "pref_deeplink_analytics"
private const val PREF_KEY_SHOW_CREATE_DK_TUTORIAL = "pref_show_create_dk_tutorial"
private const val PREF_KEY_SHOW_ACTIVATE_DK_TUTORIAL = "pref_show_activate_dk_tutorial"
private const val PREF_KEY_RATING_ATTEMPTS = "RatingAttempts"
