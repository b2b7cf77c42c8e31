/*
 * Represents the form error analytics event, created through its companion like the other form
 * events. Its Data can be filled directly from a DomainException.
 */
package com.fenleren.hotels.common.analytics.form.activity

import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumCustomEvent
import com.fenleren.hotels.domain.exception.DomainException

class FormErrorEvent(
    data: (TealiumCustomEvent) -> Map<String, String>,
) : FormEvent()
{
    override val name = "form_error"
    override val data: (TealiumCustomEvent) -> Map<String, String> = data

    companion object : EventCreator<FormErrorEvent>()
    {
        override fun getInstance(initializeData: (TealiumCustomEvent) -> Map<String, String>): FormErrorEvent = FormErrorEvent(initializeData)
    }

    data class Data(
        val formEventData: FormEvent.Data,
        val form_error_value: String,
    ) : EventData
    {
        // A null exception message becomes an empty string, so form_error_value is never null. The
        // form name alone fills FormEvent.Data, which leaves the postal, city and country fields
        // null.
        constructor(formName: String, error: DomainException) : this(
            FormEvent.Data(formName),
            error.message.orEmpty()
        )

        override fun toMap(): Map<String, String> {
            return formEventData.toMap() + mapOf("form_error_value" to form_error_value,)
        }
    }
}
