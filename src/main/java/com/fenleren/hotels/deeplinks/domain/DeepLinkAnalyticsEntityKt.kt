/*
 * Query parameter keys read by the analytics entity, and the facilitator ids and default cid it
 * assigns.
 */
package com.fenleren.hotels.deeplinks.domain

const val CID = "cid"

const val SITE_ID = "siteId"

const val FACILITATOR_ID = "facilitatorId"

const val REFERRER = "referrer"

const val GLOBAL_FACILITATOR_ID = "GLOBALSEO"

const val APAC_FACILITATOR_ID = "APACSEO"

const val EMEA_FACILITATOR_ID = "CSOSEO"

internal const val CID_SEO_DEFAULT = "a:se+i:apps"
