/*
 * Returns the fragment's host activity per call; requireActivity throws IllegalStateException if
 * the fragment is not attached then.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@Deprecated("")
class PhoneVerificationActivityProvider(private val fragment: Fragment) :
	() -> FragmentActivity{
	override fun invoke() = fragment.requireActivity()
}
