/*
 * Returns the fragment given at construction on every call, as a function object.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val viewModelFragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = viewModelFragment
}
