/*
 * Base for the form analytics events: every subclass reports the keys from
 * FormAnalyticsDataLayer.keysNew. Data carries the form name plus optional location fields that
 * default to null.
 */
package com.fenleren.hotels.common.analytics.form.activity

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.common.analytics.TealiumActivityEvent
import com.fenleren.hotels.common.analytics.datalayer.FormAnalyticsDataLayer

abstract class FormEvent() : TealiumActivityEvent
{
    override val eventKeys: List<String> = FormAnalyticsDataLayer.keysNew

    data class Data(
        val form_name: String,
        val form_user_postal: String? = null,
        val form_user_city: String? = null,
        val form_user_country: String? = null,
    ) : EventData
}
