/*
 * Carries the modify type that the eservicing analytics map sends.
 */
package com.fenleren.hotels.common.analytics.datalayer

data class EservicingModifyAnalyticsEntity(
    val modifyType: String
)
