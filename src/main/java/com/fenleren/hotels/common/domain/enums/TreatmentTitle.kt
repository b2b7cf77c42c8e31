/*
 * Salutations that Gson reads, that toString prints as their text, and that resolve to a localized
 * checkout label.
 */
package com.fenleren.hotels.common.domain.enums

import com.google.gson.annotations.SerializedName
import com.fenleren.hotels.R
import com.fenleren.hotels.labels.LabelManager

enum class TreatmentTitle(val text: String) {
    @SerializedName(value = "Mr") MR("Mr"),
    @SerializedName(value = "Mrs") MRS("Mrs"),
    @SerializedName(value = "Other") OTHER("Other"), ;

    override fun toString() = text

    fun getCheckoutLabel(labelManager: LabelManager): String {
        return labelManager.getLabel(labelId)
    }

    /**
     * OTHER falls to the else branch and gets chMiss.
     */
    val labelId: Int
        get() = when (this) {
            MR -> R.string.chMr
            MRS -> R.string.chMrs
            else -> R.string.chMiss
        }

    companion object {
        private val valuesMap = entries.associateBy { it.text }

        /**
         * Exact, case-sensitive match on text; any other string, such as "mr", returns null.
         */
        fun fromTitle(title: String) = valuesMap[title]
    }
}
