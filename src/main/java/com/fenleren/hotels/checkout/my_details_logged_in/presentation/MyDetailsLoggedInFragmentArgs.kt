/*
 * Carries the one required customer argument for the logged-in details screen and moves it in and
 * out of a Bundle or a SavedStateHandle under the key "customer". Writing picks Parcelable or
 * Serializable storage by checking the CustomerProfile class itself at runtime, so every instance
 * is stored the same way. Reading checks that the key exists and that its value is non-null, and
 * throws otherwise, so a built instance always holds a customer. Values written by toBundle or
 * toSavedStateHandle are read back by the matching from method.
 */
package com.fenleren.hotels.checkout.my_details_logged_in.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenleren.hotels.common.domain.CustomerProfile
import java.io.Serializable

data class MyDetailsLoggedInFragmentArgs(val customer: CustomerProfile) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check comes first, so a type implementing both interfaces is stored as
        // Parcelable, and a type with neither fails here before anything is written.
        if (Parcelable::class.java.isAssignableFrom(CustomerProfile::class.java)) {
            result.putParcelable("customer", customer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerProfile::class.java)) {
            result.putSerializable("customer", customer as Serializable?)
        } else {
            throw UnsupportedOperationException(
                CustomerProfile::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same storage rule as toBundle, so the handle round-trips through fromSavedStateHandle.
        if (Parcelable::class.java.isAssignableFrom(CustomerProfile::class.java)) {
            result["customer"] = customer as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(CustomerProfile::class.java)) {
            result["customer"] = customer as Serializable?
        } else {
            throw UnsupportedOperationException(
                CustomerProfile::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyDetailsLoggedInFragmentArgs {
            // Uses this class's loader so the app's CustomerProfile class can be found when the
            // stored value is unparcelled.
            bundle.classLoader = MyDetailsLoggedInFragmentArgs::class.java.classLoader
            val __customer: CustomerProfile?
            if (bundle.containsKey("customer")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerProfile::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerProfile::class.java)
                ) {
                    // Bundle.get returns whichever form was stored, and the cast throws
                    // ClassCastException if a value of another type sits under the key.
                    __customer = bundle.get("customer") as CustomerProfile?
                } else {
                    throw UnsupportedOperationException(
                        CustomerProfile::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected apart from a missing key, and
                // both raise IllegalArgumentException.
                if (__customer == null) {
                    throw IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            }
            return MyDetailsLoggedInFragmentArgs(__customer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyDetailsLoggedInFragmentArgs {
            val __customer: CustomerProfile?
            if (savedStateHandle.contains("customer")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerProfile::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerProfile::class.java)
                ) {
                    __customer = savedStateHandle["customer"]
                } else {
                    throw UnsupportedOperationException(
                        CustomerProfile::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__customer == null) {
                    throw IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
            }
            return MyDetailsLoggedInFragmentArgs(__customer)
        }
    }
}
