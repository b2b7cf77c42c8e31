/*
 * Carries the single required navigation argument preBookingId for the redeem screen and converts
 * it to and from a Bundle or a SavedStateHandle under the same key. Both readers reject a missing
 * key, and a key that holds null, with IllegalArgumentException, so a constructed instance always
 * has a non-null id.
 */
package com.fenleren.hotels.checkout.redeem.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CheckoutRedeemFragmentArgs(
    val preBookingId: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("preBookingId", this.preBookingId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("preBookingId", this.preBookingId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutRedeemFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = CheckoutRedeemFragmentArgs::class.java.classLoader
            val __preBookingId : String?
            if (bundle.containsKey("preBookingId")) {
                __preBookingId = bundle.getString("preBookingId")
                // A key that is present with a null value, as after putString("preBookingId",
                // null), fails here rather than reaching the non-null constructor.
                if (__preBookingId == null) {
                    throw IllegalArgumentException("Argument \"preBookingId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"preBookingId\" is missing and does not have an android:defaultValue")
            }
            return CheckoutRedeemFragmentArgs(__preBookingId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckoutRedeemFragmentArgs {
            val __preBookingId : String?
            if (savedStateHandle.contains("preBookingId")) {
                // Reads the stored value as a nullable String; the check below turns a stored null
                // into an exception.
                __preBookingId = savedStateHandle["preBookingId"]
                if (__preBookingId == null) {
                    throw IllegalArgumentException("Argument \"preBookingId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"preBookingId\" is missing and does not have an android:defaultValue")
            }
            return CheckoutRedeemFragmentArgs(__preBookingId)
        }
    }
}
