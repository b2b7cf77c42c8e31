package com.fenleren.hotels.data.preferences

/**
 * Getters with nullable return types report "nothing stored" as null. getFilter has a non-null
 * type, so callers always get a filter.
 */
interface PreferencesHelper {

    fun saveLastUpgradeTier(value: String)

    fun getLastUpgradeTier(): String?

    fun getFilter(): AvailabilityFilterRequestVM

    fun setFilter(value: AvailabilityFilterRequestVM)

    fun getUser(): UserVM?

    fun setUser(value: UserVM)

    fun deleteUser()

    fun useCodeHistory(): List<UseCodeHistoryVM>

    fun addUseCodeHistory(vm: UseCodeHistoryVM)

    fun deleteOldUseCodeHistory()

    fun searchHistory(): List<SearchHistoryVM>

    fun addSearchHistory(vm: SearchHistoryVM)

    fun deepLinkAnalytics(): DeeplinkAnalyticsVM?

    fun setDeepLinkAnalytics(value: DeeplinkAnalyticsVM?)

    fun getRatingAttempts(): Int

    fun setRatingAttempts(attempts: Int)

    fun getRBReservation(): RadahRBReservation?

    fun setRBReservation(value: RadahRBReservation?)

    fun getIgnoredBookingId(): String?

    fun setIgnoredBookingId(value: String?)

    fun getShowTutorialCrownPointsEarnProgram(): Boolean

    fun isTutorialCountryShown(country: String): Boolean

    /**
     * Takes the whole country list at once. Look up a single country with isTutorialCountryShown.
     */
    fun setShowTutorialCountry(country: List<String>)

    fun isBottomSheetOffersTutorialShown(): Boolean

    fun setShowTutorialCrownPointsRedemption(value: Boolean)

    fun setShowTutorialCrownPointsBottomSheetOffers(value: Boolean)

    fun setShowTutorialCrownPointsEarnProgram(value: Boolean)

    fun isShowTutorialPointPopUp(): Boolean

    fun getCreateDKCardFlag(): Boolean
    fun setCreateDKCardFlag(value: Boolean)
    fun getActivateDKCardFlag(): Boolean
    fun setActivateDKCardFlag(value: Boolean)
}

/**
 * These names identify data already saved on devices. Renaming the file or a key means values
 * written under the old name are no longer read.
 */
private const val PREF_FILE_NAME = "radisson_app_preferences"
private const val PREF_KEY_LAST_UPGRADE_TIER = "last_upgrade_tier"
private const val PREF_KEY_FILTERS = "pref_filters"
private const val PREF_KEY_USER = "pref_user"
private const val PREF_KEY_SEARCH = "pref_search"
/**
 * The search history key and its reset key are separate entries, so changing one leaves the
 * other's stored value untouched.
 */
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
/**
 * This key's different naming style is part of the stored key and must stay as is to keep existing
 * counts.
 */
private const val PREF_KEY_RATING_ATTEMPTS = "RatingAttempts"
