/*
 * Turns deep-link query parameters into attribution data and later picks which facilitator and
 * site ids to attach before booking. create reads cid, siteId, facilitatorId and referrer. A
 * referrer containing a listed search domain marks the visit as SEO and, when no facilitator is
 * given, assigns the global facilitator id. getPreBookingData drops an absent or expired
 * facilitator and maps the global id to a regional one by theatre.
 */
package com.fenleren.hotels.deeplinks.domain

import com.fenleren.hotels.common.domain.Theatre
import java.util.Locale

data class DeepLinkAnalyticsEntity private constructor(
    val cid: String?,
    val siteId: ExpireAnalyticsData?,
    val isFromSEO: Boolean,
    private val referrer: String?,
    private val lastFacilitator: ExpireAnalyticsData? = null,
    val facilitator: ExpireAnalyticsData? = null,
) {
    companion object {
        const val VALID_DAYS = 21L
        private val referrerSEODomains: List<String> = listOf(
            "google",
            "bing",
            "yandex",
            "ask",
            "r.search.yahoo.com",
            "youtube",
            "aol",
            "baidu",
            "biglobe.ne.jp",
            "bt.com",
            "centrum.cz",
            "daum.net",
            "docomo.ne.jp",
            "dogpile.com",
            "duckduckgo.com",
            "earthlink.net",
            "goo.ne.jp",
            "ixquick.com",
            "kvasir",
            "lycos",
            "mail.ru",
            "myway.com",
            "naver.com",
            "nifty.com",
            "rakuten.com",
            "rambler.ru",
            "reference.com",
            "search-results.com",
            "search.ch",
            "search.yahoo",
            "seznam.cs",
            "sleipnir",
            "sm.cn",
            "so.com",
            "sogou",
            "virgilio.it",
            "web.de",
            "youdao.com",
            "loinglobal.com",
            "www.xpotrading.com",
        )

        fun create(params: Map<String, String>): DeepLinkAnalyticsEntity {
            val referrer = params[REFERRER]
            val isSeoReferrer = referrer?.lowercase(Locale.getDefault())?.let {
                referrerSEODomains.any { domain -> it.contains(domain) }
            } ?: false
            // An explicit facilitatorId wins and is uppercased; otherwise an SEO referrer yields
            // GLOBALSEO, and any other referrer leaves it null.
            val facilitatorId = params[FACILITATOR_ID]?.uppercase(Locale.getDefault())
                ?: if (isSeoReferrer)
                    GLOBAL_FACILITATOR_ID
                else
                    null
            return DeepLinkAnalyticsEntity(
                cid = params[CID]?.replace(" ", "+") ?: CID_SEO_DEFAULT,
                siteId = params[SITE_ID]?.let { ExpireAnalyticsData(it) },
                isFromSEO = isSeoReferrer,
                referrer = referrer,
                facilitator = facilitatorId?.let { ExpireAnalyticsData(it) }
            )
        }
    }

    fun isGlobalId(): Boolean = facilitator?.unExpiredId == GLOBAL_FACILITATOR_ID
    fun getPreBookingData(isGlobalSeo: Boolean, theater: Theatre) =
        DeepLinkAnalyticsPreBookingData(
            getFacilitatorId(isGlobalSeo, theater),
            siteId?.unExpiredId,
            isGlobalSeo
        )

    private fun getFacilitatorId(isHotelGlobalSEO: Boolean, theatre: Theatre): String? {
        // An absent or expired facilitator gives no id at all, whatever the theatre.
        if (facilitator == null || facilitator.isExpired) return null

        // For example, with facilitator GLOBALSEO a global-SEO hotel in APAC gets APACSEO, one in
        // EMEA gets CSOSEO and one in another theatre gets null, while a non-SEO hotel gets the
        // last facilitator's id.
        return when {
            !isGlobalId() -> facilitator.unExpiredId
            isHotelGlobalSEO && theatre == Theatre.APAC -> APAC_FACILITATOR_ID
            isHotelGlobalSEO && theatre == Theatre.EMEA -> EMEA_FACILITATOR_ID
            isHotelGlobalSEO -> null
            else -> lastFacilitator?.unExpiredId
        }
    }
}
