/*
 * Turns LabelManager into a plain function from label id to text.
 */
package com.fenleren.hotels.profile.professional_details.view.form

import com.fenleren.hotels.labels.LabelManager

internal class DropdownLabelLookup(private val labelManager: LabelManager) : (Int) -> String {
    override fun invoke(labelId: Int): String = labelManager.getLabel(labelId)
}
