/*
 * Represents the form submission analytics event. It stores the supplied function from
 * TealiumCustomEvent to a string map, and unlike the abandonment and error events it declares no
 * Data type of its own.
 */
package com.fenleren.hotels.common.analytics.form.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class FormSubmissionEvent(
    data: (TealiumCustomEvent) -> Map<String, String>,
) : FormEvent()
{
    override val name = "form_submission"
    override val data: (TealiumCustomEvent) -> Map<String, String> = data

    companion object : EventCreator<FormSubmissionEvent>()
    {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): FormSubmissionEvent = FormSubmissionEvent(initializeData)
    }
}
