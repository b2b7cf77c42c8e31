/*
 * Supplies the fragment's host activity when invoked; requireActivity throws if the fragment is
 * not attached at that moment.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class FragmentActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
