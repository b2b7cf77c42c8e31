/*
 * Resolves the CheckoutStateViewModel through Koin and exposes the lookup as a function object.
 * Each call asks ownerProducer for the ViewModelStoreOwner, so repeated calls against the same
 * owner return the instance already held in its store.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.fenleren.hotels.checkout.CheckoutStateViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ActivityViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CheckoutStateViewModel {
    /**
     * Creation extras passed in by the caller take precedence, and the fragment's default extras
     * are used only when none are given. The Koin scope always comes from the fragment.
     */
    override fun invoke(): CheckoutStateViewModel =
        resolveViewModel(
            CheckoutStateViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
}
