/*
 * Produces display text for a CountryState and prefers a localized label over the state's raw
 * name.
 */
package com.fenleren.hotels.profile.contact_information.view

import com.fenleren.hotels.country.domain.model.CountryState
import com.fenleren.hotels.labels.LabelManager

@Suppress("FunctionName")
internal class StateLabelFormatter(
    private val labelManager: LabelManager,
) : (CountryState) -> String {
    /**
     * When textResId is null, the label lookup is skipped and state.name is used as it stands.
     */
    override fun invoke(state: CountryState): String = state.textResId?.let { labelManager.getLabel(it) } ?: state.name
}
