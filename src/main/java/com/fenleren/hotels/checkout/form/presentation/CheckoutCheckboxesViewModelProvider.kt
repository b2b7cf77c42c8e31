/*
 * Builds the checkout checkboxes view model on demand through Koin's resolveViewModel. Each call
 * runs the owner producer to choose the ViewModelStore, uses the caller's creation extras when
 * given or else the fragment's defaults, and resolves definitions in the fragment's Koin scope.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenleren.hotels.checkout.checkboxes_module.presentation.CheckoutCheckboxesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("unchecked_cast")
@Deprecated("")
class CheckoutCheckboxesViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: () -> ViewModelStoreOwner,
	private val extrasProducer: (() -> CreationExtras)?,
	private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
	/**
	 * The null third argument passes no explicit key to the store.
	 */
	override fun invoke() = resolveViewModel(
		CheckoutCheckboxesViewModel::class,
		(ownerProducer)().viewModelStore,
		null,
		extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
		qualifier,
		fragment.getKoinScope(),
		parameters
	)
}
