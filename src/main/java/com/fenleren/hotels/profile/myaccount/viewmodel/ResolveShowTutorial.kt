/*
 * Returns true at once when the flag is set, and asks the service only otherwise.
 */
package com.fenleren.hotels.profile.myaccount.viewmodel

import com.fenleren.hotels.profile.myaccount.domain.MyAccountService

internal suspend fun MyAccountService.resolveShowTutorial(shouldShowTutorial: Boolean) =
    shouldShowTutorial || shouldShowTutorial()
