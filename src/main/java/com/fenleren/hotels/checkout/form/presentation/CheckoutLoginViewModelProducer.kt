package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenleren.hotels.checkout.login.view.CheckoutLoginViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Producer for CheckoutLoginViewModel, resolved through the Koin scope of the fragment
 *
 * @param fragment Current UI of type Fragment
 * @param qualifier Koin Qualified name
 * @param ownerProducer Gives ViewModelStoreOwner
 * @param extrasProducer Gives CreationExtras
 * @param parameters Extra parameters
 *
 */
class CheckoutLoginViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * Each call resolves through Koin and the ViewModelStore of ownerProducer, so the view model's
     * lifetime follows that owner rather than necessarily this fragment.
     */
    override operator fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Without an extrasProducer, the fragment's default creation extras are used. These
        // include its arguments for a SavedStateHandle.
        val extrasImpl = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Dependencies of the view model are looked up in the fragment's Koin scope, not only the
        // root scope.
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            CheckoutLoginViewModel::class,
            viewModelStore,
            extras = extrasImpl,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
