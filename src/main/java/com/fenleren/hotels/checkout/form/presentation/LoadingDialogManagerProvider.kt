/*
 * Resolves LoadingDialogManager as a view model through Koin on each invocation. The owner
 * producer picks the ViewModelStore anew per call, explicit creation extras override the
 * fragment's defaults, and the fragment's Koin scope supplies the definition. The result is typed
 * only as ViewModel.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenleren.hotels.common.view.LoadingDialogManager
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("unchecked_cast")
@Deprecated("")
class LoadingDialogManagerProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: () -> ViewModelStoreOwner,
	private val extrasProducer: (() -> CreationExtras)?,
	private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
	override fun invoke() = resolveViewModel(
		LoadingDialogManager::class,
		(ownerProducer)().viewModelStore,
		null,
		extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
		qualifier,
		fragment.getKoinScope(),
		parameters
	)
}
