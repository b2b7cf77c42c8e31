/*
 * Resolves PaymentMethodsPresenter through Koin and exposes the lookup as a function object. Each
 * call reads the store from ownerProducer, so repeated calls against the same owner return the
 * stored instance.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class PaymentMethodsPresenterResolver(
    private val viewModelFragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PaymentMethodsPresenter {
    /**
     * Explicit creation extras take precedence, and the fragment's defaults are used otherwise.
     * The Koin scope is always taken from viewModelFragment.
     */
    override fun invoke(): PaymentMethodsPresenter =
        resolveViewModel(
            PaymentMethodsPresenter::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: viewModelFragment.defaultViewModelCreationExtras,
            qualifier,
            viewModelFragment.getKoinScope(),
            parameters
        )
}
