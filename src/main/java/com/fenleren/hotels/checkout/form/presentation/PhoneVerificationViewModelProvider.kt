/*
 * Resolves PhoneVerificationViewModel through Koin whenever it is invoked. The owner producer is
 * called each time to choose the ViewModelStore, caller-supplied creation extras are used when
 * present and the fragment's defaults otherwise, and the fragment's Koin scope provides the
 * definition along with the optional qualifier and parameters.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("unchecked_cast")
@Deprecated("")
class PhoneVerificationViewModelProvider(
	private val fragment: Fragment,
	private val qualifier: Qualifier?,
	private val ownerProducer: () -> ViewModelStoreOwner,
	private val extrasProducer: (() -> CreationExtras)?,
	private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
	/**
	 * No explicit key is given (the null argument), and extras are produced afresh on every call.
	 */
	override fun invoke() = resolveViewModel(
		PhoneVerificationViewModel::class,
		(ownerProducer)().viewModelStore,
		null,
		extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
		qualifier,
		fragment.getKoinScope(),
		parameters
	)
}
