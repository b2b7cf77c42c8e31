/*
 * Supplies the fragment's arguments bundle when invoked.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment

@Deprecated("")
class NavArgsProvider(private val fragment: Fragment) : () -> Bundle{
	/**
	 * Null arguments throw IllegalStateException with the fragment in the message.
	 */
	override fun invoke() = fragment.arguments
		?: throw IllegalStateException("Fragment $fragment has null arguments")
}
