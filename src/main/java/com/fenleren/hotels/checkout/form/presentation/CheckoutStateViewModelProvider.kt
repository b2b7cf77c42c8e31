/*
 * Resolves CheckoutStateViewModel through Koin each time it is invoked. The owner producer runs
 * per invocation to pick the ViewModelStore, caller-supplied creation extras take precedence over
 * the fragment's default extras, and definitions come from the fragment's Koin scope, so the same
 * store hands back the instance it already holds.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("unchecked_cast")
@Deprecated("")
class CheckoutStateViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: () -> ViewModelStoreOwner,
	private val extrasProducer: (() -> CreationExtras)?,
	private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
	override fun invoke() = resolveViewModel(
		CheckoutStateViewModel::class,
		(ownerProducer)().viewModelStore,
		null,
		extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
		qualifier,
		fragment.getKoinScope(),
		parameters
	)
}
