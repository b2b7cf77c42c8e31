package com.fenleren.hotels.common.analytics.datalayer

import com.fenleren.hotels.common.analytics.form.activity.FormEvent
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

private const val FORM_NAME = "form_name"
private const val FORM_USER_COUNTRY = "form_user_country"

class FormAnalyticsDataLayer {
    companion object {
        val keys: List<String> = listOf(FORM_NAME, FORM_USER_COUNTRY)

        /**
         * The keys of the form events: the public properties of FormEvent.Data.
         */
        val keysNew: List<String>
            get() = FormEvent.Data::class.memberProperties.filter { it.visibility == KVisibility.PUBLIC }.map { it.name }

        /**
         * A missing country is written as an empty string.
         */
        fun fromFormDataLayer(formAnalyticsEntity: FormAnalyticsEntity): HashMap<String, String> =
            hashMapOf(
                FORM_NAME to formAnalyticsEntity.formName,
                FORM_USER_COUNTRY to formAnalyticsEntity.formCountryIsoCode.orEmpty()
            )
    }
}
