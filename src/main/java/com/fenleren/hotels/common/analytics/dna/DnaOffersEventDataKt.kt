/*
 * Formats each DNA property as tag:'value:description' for analytics, keeping list order.
 */
@file:JvmName("DnaOffersEventDataKt")

package com.fenleren.hotels.common.analytics.dna

import com.fenleren.hotels.dna.domain.ZimbaDnaProperty

internal fun List<ZimbaDnaProperty>.formatToAnalytics() = map { "${it.tag}:'${it.getTagValue()}:${it.description}'" }
