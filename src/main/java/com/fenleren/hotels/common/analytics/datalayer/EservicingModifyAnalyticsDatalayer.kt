/*
 * Turns an EservicingModifyAnalyticsEntity into a one-entry analytics map holding its modifyType,
 * under the same key that keys lists.
 */
package com.fenleren.hotels.common.analytics.datalayer

private const val ESERVICING_MODIFY_TYPE = "eservicing_modify_type"

class EservicingModifyAnalyticsDatalayer {
    companion object {
        val keys: List<String> = listOf(ESERVICING_MODIFY_TYPE)

        fun fromModify(eservicingModifyAnalyticsEntity: EservicingModifyAnalyticsEntity): HashMap<String, String> =
            hashMapOf(ESERVICING_MODIFY_TYPE to eservicingModifyAnalyticsEntity.modifyType)
    }
}
