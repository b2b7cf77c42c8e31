/*
 * Fetches LabelManager from the Koin scope of the given component on every call, with the optional
 * qualifier and parameters; no instance is kept here, so the Koin definition decides whether calls
 * share one.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.content.ComponentCallbacks
import com.fenleren.hotels.labels.LabelManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Deprecated("")
class LabelManagerProvider(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
	) : () -> LabelManager {
	override fun invoke(): LabelManager =
		callbacks.getKoinScope().get(LabelManager::class, qualifier, parameters)
}
