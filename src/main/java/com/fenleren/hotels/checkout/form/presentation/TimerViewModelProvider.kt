/*
 * Resolves TimerViewModel through Koin each time it is invoked. Every call runs the owner producer
 * to pick the ViewModelStore, prefers caller-supplied creation extras over the fragment's default
 * extras, and looks up the definition in the fragment's Koin scope, so a store that already holds
 * the view model returns that instance.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenleren.hotels.checkout.timer.TimerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("unchecked_cast")
@Deprecated("")
class TimerViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: () -> ViewModelStoreOwner,
	private val extrasProducer: (() -> CreationExtras)?,
	private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
	override fun invoke() = resolveViewModel(
		TimerViewModel::class,
		(ownerProducer)().viewModelStore,
		null,
		extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
		qualifier,
		fragment.getKoinScope(),
		parameters
	)
}
