/*
 * Turns an optional DNA property list into two analytics fields.
 */
package com.fenleren.hotels.common.analytics.dna

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.dna.domain.ZimbaDnaProperty

class DnaOffersEventData(dnaProperties: List<ZimbaDnaProperty>?) : EventData {
    val recomended_offers = dnaProperties?.formatToAnalytics()?.joinToString(",")

    /**
     * Null when the list is null, otherwise true only if the list is non-empty.
     */
    val is_recommended_offers = dnaProperties?.let { !it.isEmpty() }
}
