/*
 * Form name and optional country ISO code for form analytics.
 */
package com.fenleren.hotels.common.analytics.datalayer

data class FormAnalyticsEntity(
    val formName: String,
    val formCountryIsoCode: String? = null
)
