/*
 * Persists the rating attempt count through the preferences helper; every read and write goes
 * straight to the helper, with no cached copy here.
 */
package com.fenleren.hotels.ratetheapp.data

import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.ratetheapp.domain.AppRatingConfirmationRepository

class AppRatingConfirmationSharedPreferencesRepository(
        private val preferencesHelper: PreferencesHelper
) : AppRatingConfirmationRepository {

    override var attempts: Int
        get() = preferencesHelper.getRatingAttempts()
        set(value) {
            preferencesHelper.saveRatingAttempts(value)
        }

}
