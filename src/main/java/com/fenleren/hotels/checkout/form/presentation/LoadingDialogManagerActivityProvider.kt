/*
 * Supplies the fragment's host activity per call; requireActivity throws IllegalStateException
 * while the fragment is detached.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@Deprecated("")
class LoadingDialogManagerActivityProvider(private val fragment: Fragment) :
	() -> FragmentActivity{
	override fun invoke() = fragment.requireActivity()
}
