/*
 * Carries the checkout screen's single required string argument, the booking id under the key
 * "extra_booking_id", between a typed object, a Bundle and a SavedStateHandle. The two writers
 * store the value under that key. The two readers read it back and throw IllegalArgumentException
 * when the key is absent or holds null, so a round trip through either container gives back an
 * equal instance.
 */
package com.fenleren.hotels.checkout.form.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CheckoutFragmentArgs(
    val extraBookingId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("extra_booking_id", this.extraBookingId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("extra_booking_id", this.extraBookingId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
            // The bundle's class loader is set to this class's own loader before any value is read
            // from it.
            bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
            val __extraBookingId : String?
            if (bundle.containsKey("extra_booking_id")) {
                __extraBookingId = bundle.getString("extra_booking_id")
                // A key that is present but mapped to null is reported with its own message,
                // separate from the missing-key case below, so the two failures can be told apart.
                if (__extraBookingId == null) {
                    throw IllegalArgumentException("Argument \"extra_booking_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extra_booking_id\" is missing and does not have an android:defaultValue")
            }
            return CheckoutFragmentArgs(__extraBookingId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckoutFragmentArgs {
            val __extraBookingId : String?
            if (savedStateHandle.contains("extra_booking_id")) {
                // The generic read is typed by the declared String? variable, so the null check
                // below is what enforces the non-null contract.
                __extraBookingId = savedStateHandle["extra_booking_id"]
                if (__extraBookingId == null) {
                    throw IllegalArgumentException("Argument \"extra_booking_id\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extra_booking_id\" is missing and does not have an android:defaultValue")
            }
            return CheckoutFragmentArgs(__extraBookingId)
        }
    }
}
