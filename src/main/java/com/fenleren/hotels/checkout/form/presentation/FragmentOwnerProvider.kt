/*
 * Hands back the fragment it was built with, unchanged, on every call.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment

@Deprecated("")
class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment{
	override fun invoke() = fragment
}
