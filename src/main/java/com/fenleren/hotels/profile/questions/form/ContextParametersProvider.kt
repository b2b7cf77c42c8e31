/*
 * Wraps the captured Android context in a fresh Koin parameter holder on each call.
 */
package com.fenleren.hotels.profile.questions.form

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ContextParametersProvider(private val context: Context) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(context)
}
