/*
 * Returns the wrapped fragment, which can serve as a ViewModelStoreOwner.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.fragment.app.Fragment

@Deprecated("")
class FragmentStoreOwnerProvider(private val fragment: Fragment) :
	() -> Fragment{
	override fun invoke() = fragment
}
