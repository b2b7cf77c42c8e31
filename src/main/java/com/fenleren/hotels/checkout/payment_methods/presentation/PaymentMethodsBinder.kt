/*
 * Turns the generated binding's bind function into a reusable function object from View to
 * binding.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.view.View
import com.fenleren.hotels.databinding.FragmentPaymentMethodsBinding

private object PaymentMethodsBinder : (View) -> FragmentPaymentMethodsBinding by FragmentPaymentMethodsBinding::bind
