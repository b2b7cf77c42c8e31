/*
 * Asks the account service for profile completion and unwraps the result with getOrNull, leaving
 * callers a nullable value.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.profile.myaccount.domain.MyAccountService
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletion

internal suspend fun MyAccountService.fetchProfileCompletion(): ProfileCompletion? =
    getProfileCompletion().getOrNull() //ignore error
