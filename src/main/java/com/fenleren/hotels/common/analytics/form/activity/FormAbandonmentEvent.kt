/*
 * Represents the form abandonment analytics event. It holds a function that maps a
 * TealiumCustomEvent to a string map, and its companion creates instances through
 * EventCreator.getInstance.
 */
package com.fenleren.hotels.common.analytics.form.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumCustomEvent

class FormAbandonmentEvent(
    data: (TealiumCustomEvent) -> Map<String, String>,
) : FormEvent()
{
    override val name = "form_abandonment"
    override val data: (TealiumCustomEvent) -> Map<String, String> = data

    companion object : EventCreator<FormAbandonmentEvent>()
    {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): FormAbandonmentEvent = FormAbandonmentEvent(initializeData)
    }

    data class Data(
        val formEventData: FormEvent.Data,
        val form_abandonment_field: String,
    ) : EventData
    {
        override fun toMap(): Map<String, String> {
            // Map plus keeps the right-hand value when keys clash, so this field overrides any
            // same-named entry from formEventData.
            return formEventData.toMap() + mapOf("form_abandonment_field" to form_abandonment_field)
        }
    }
}
