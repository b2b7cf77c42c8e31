/*
 * Requests the priority support phone for the default locale's country, unwrapping the result with
 * getOrNull into a nullable value.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myaccount.domain.MyAccountService

import java.util.Locale

internal suspend fun MyAccountService.fetchSupportPhone() =
    getPrioritySupportPhone(Locale.getDefault().country).getOrNull() //ignore the error
