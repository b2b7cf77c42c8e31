/*
 * Holds the condition lists shown to the user plus optional extended cancellation policies, built
 * from a Conditions domain object, and travels between components as a Parcelable. writeToParcel
 * and the CREATOR must stay in lockstep: a presence flag and the policies first, then features,
 * guarantee policies and instructions in that order.
 */
package com.fenleren.hotels.common.view.components

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenleren.hotels.common.domain.CancellationPoliciesExtended
import com.fenleren.hotels.common.domain.Conditions
import com.fenleren.hotels.common.domain.ExchangeRate

/**
 * Entity resulted from mapping Conditions to a presentation layer representation
 *
 */
data class ConditionsViewModel(
        var cancellationPoliciesExtended: CancellationPoliciesExtended?,
        val features: List<String>?,
        val guaranteePolicies: List<String>,
        val instructions: List<String>?) : Parcelable {

    constructor(conditions: Conditions) : this(conditions.cancellationPoliciesExtended,
            conditions.features, conditions.guaranteePolicies, conditions.instructions)

    /**
     * Returns null when there are no extended policies, otherwise Unit after passing the rate on
     * to them.
     */
    fun convertAmount(toRate: ExchangeRate?): Unit? =
        cancellationPoliciesExtended?.convertAmount(toRate)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means the policies are absent and 1 means they follow; the reader checks this int
        // before reading them.
        if (cancellationPoliciesExtended == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cancellationPoliciesExtended!!.writeToParcel(dest, flags)
        }
        dest.writeStringList(features)
        dest.writeStringList(guaranteePolicies)
        dest.writeStringList(instructions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConditionsViewModel> = object : Parcelable.Creator<ConditionsViewModel> {
            override fun createFromParcel(source: Parcel): ConditionsViewModel {
                val cancellationPoliciesExtended: CancellationPoliciesExtended? = if (source.readInt() == 0) {
                    null
                } else {
                    // Reads the policies with the CREATOR that kotlinx.parcelize provides for that
                    // type.
                    parcelableCreator<CancellationPoliciesExtended>().createFromParcel(source)
                }
                return ConditionsViewModel(
                        cancellationPoliciesExtended,
                        source.createStringArrayList(),
                        source.createStringArrayList(),
                        source.createStringArrayList())
            }

            override fun newArray(size: Int): Array<ConditionsViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
