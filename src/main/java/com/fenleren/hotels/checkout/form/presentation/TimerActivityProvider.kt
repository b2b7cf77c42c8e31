/*
 * Gives the fragment's host activity per call; requireActivity throws IllegalStateException when
 * detached.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@Deprecated("")
class TimerActivityProvider(private val fragment: Fragment) :
	() -> FragmentActivity{
	override fun invoke() = fragment.requireActivity()
}
