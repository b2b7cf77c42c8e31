/*
 * Adapts the generated binding's bind function into a reusable View-to-binding function object by
 * delegation.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.view.View
import com.fenleren.hotels.databinding.FragmentCheckoutFormBinding

internal object BindCheckoutFormBinding : (View) -> FragmentCheckoutFormBinding by FragmentCheckoutFormBinding::bind
