/*
 * Yields the fragment's host activity on each call; requireActivity throws IllegalStateException
 * if the fragment is detached at that moment.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@Deprecated("")
class CheckoutStateActivityProvider(private val fragment: Fragment) :
	() -> FragmentActivity{
	override fun invoke() = fragment.requireActivity()
}
