/*
 * Wraps an AccountActivity in a function that builds Koin parameters holding only that activity.
 */
package com.fenleren.hotels.profile.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class AccountActivityParameters(
    private val activity: AccountActivity
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(activity)
    }

}
