/*
 * Converts two navigation arguments, a price summary and rate conditions, between a typed object
 * and the key-value forms Android uses to pass and restore them. Writing goes through toBundle or
 * toSavedStateHandle and reading through the matching companion factory, all using the keys
 * "priceSummary" and "rateDetails". For each argument, a runtime check on its declared class picks
 * the Parcelable or Serializable path, and an exception is thrown if it is neither. Both arguments
 * are required and non-null, so each reader fails fast on a missing key or a stored null.
 */
package com.fenleren.hotels.checkout.price_summary.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * Holds both arguments as non-null values, so any instance that exists has passed the required and
 * non-null checks in the factories below.
 */
data class PriceSummaryFragmentArgs(
    val priceSummary: PriceSummaryViewModel,
    val rateDetails: RateConditionsViewModel
) : NavArgs {
    /**
     * The cast warning is silenced because each cast runs only inside a branch that has just
     * checked the declared class against Parcelable or Serializable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the instance, so every call takes the same
        // branch; a type implementing both interfaces is always written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
            result.putParcelable("priceSummary", this.priceSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
            result.putSerializable("priceSummary", this.priceSummary as Serializable)
        } else {
            // Reached only if the declared type implements neither interface, and it fails before
            // the bundle is returned.
            throw UnsupportedOperationException(PriceSummaryViewModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Repeats the same choice for the rate conditions under their own key, after the price
        // summary has already been written.
        if (Parcelable::class.java.isAssignableFrom(RateConditionsViewModel::class.java)) {
            result.putParcelable("rateDetails", this.rateDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RateConditionsViewModel::class.java)) {
            result.putSerializable("rateDetails", this.rateDetails as Serializable)
        } else {
            throw UnsupportedOperationException(RateConditionsViewModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Writes the same two keys as toBundle but into a SavedStateHandle, so fromSavedStateHandle
     * can read the result back with the same names.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
            result.set("priceSummary", this.priceSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
            result.set("priceSummary", this.priceSummary as Serializable)
        } else {
            throw UnsupportedOperationException(PriceSummaryViewModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RateConditionsViewModel::class.java)) {
            result.set("rateDetails", this.rateDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RateConditionsViewModel::class.java)) {
            result.set("rateDetails", this.rateDetails as Serializable)
        } else {
            throw UnsupportedOperationException(RateConditionsViewModel::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceSummaryFragmentArgs {
            // Gives the bundle this class's loader so custom Parcelable types can be unmarshalled
            // from a parceled bundle; without it, reading them can fail with a class-not-found
            // error.
            bundle.classLoader = PriceSummaryFragmentArgs::class.java.classLoader
            val __priceSummary : PriceSummaryViewModel?
            if (bundle.containsKey("priceSummary")) {
                if (Parcelable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
                    // bundle.get returns an untyped value, so a value of another type under this
                    // key fails the cast with a ClassCastException.
                    __priceSummary = bundle.get("priceSummary") as PriceSummaryViewModel?
                } else {
                    throw UnsupportedOperationException(PriceSummaryViewModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__priceSummary == null) {
                    throw IllegalArgumentException("Argument \"priceSummary\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"priceSummary\" is missing and does not have an android:defaultValue")
            }
            // The price summary is validated first, so a bundle missing both keys reports only
            // "priceSummary".
            val __rateDetails : RateConditionsViewModel?
            if (bundle.containsKey("rateDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RateConditionsViewModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RateConditionsViewModel::class.java)) {
                    __rateDetails = bundle.get("rateDetails") as RateConditionsViewModel?
                } else {
                    throw UnsupportedOperationException(RateConditionsViewModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rateDetails == null) {
                    throw IllegalArgumentException("Argument \"rateDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rateDetails\" is missing and does not have an android:defaultValue")
            }
            // Both locals are known to be non-null here, because every null or missing path above
            // has thrown.
            return PriceSummaryFragmentArgs(__priceSummary, __rateDetails)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PriceSummaryFragmentArgs {
            // Follows the same checks and order as fromBundle, but without the class-loader step.
            val __priceSummary : PriceSummaryViewModel?
            if (savedStateHandle.contains("priceSummary")) {
                if (Parcelable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PriceSummaryViewModel::class.java)) {
                    __priceSummary = savedStateHandle.get<PriceSummaryViewModel?>("priceSummary")
                } else {
                    throw UnsupportedOperationException(PriceSummaryViewModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // SavedStateHandle.contains is true for a key set to null, so this check is what
                // rejects a stored null.
                if (__priceSummary == null) {
                    throw IllegalArgumentException("Argument \"priceSummary\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"priceSummary\" is missing and does not have an android:defaultValue")
            }
            val __rateDetails : RateConditionsViewModel?
            if (savedStateHandle.contains("rateDetails")) {
                if (Parcelable::class.java.isAssignableFrom(RateConditionsViewModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RateConditionsViewModel::class.java)) {
                    __rateDetails = savedStateHandle.get<RateConditionsViewModel?>("rateDetails")
                } else {
                    throw UnsupportedOperationException(RateConditionsViewModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rateDetails == null) {
                    throw IllegalArgumentException("Argument \"rateDetails\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rateDetails\" is missing and does not have an android:defaultValue")
            }
            // Returns the same shape as fromBundle, so both sources yield equal arguments for
            // equal stored values.
            return PriceSummaryFragmentArgs(__priceSummary, __rateDetails)
        }
    }
}
