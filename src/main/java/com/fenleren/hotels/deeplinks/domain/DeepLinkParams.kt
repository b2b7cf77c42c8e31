/*
 * Turns an incoming view intent into DeepLinkBuildParams and checks them against the known link
 * validators. The activity extension passes the intent data and referrer to buildDeepLinkParams.
 * That function decodes selected escapes, flattens bracketed array names and reparses the Uri.
 * checkAllDeepLinks then asks each validator whether the resulting path matches.
 */
package com.fenleren.hotels.deeplinks.domain

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.fenleren.hotels.common.extensions.getQueryMap
import com.fenleren.hotels.common.parseIsoDate
import java.util.Locale
import org.threeten.bp.LocalDate

private const val TOMORROW = "tomorrow"

private const val TODAY = "today"

/**
 * Returns the first value for the key, and gives null for a missing key, an empty list or an empty
 * first value.
 */
fun Map<String, List<String>>.getParameterOrNull(parameter: String): String? {
    return this[parameter]?.firstOrNull()?.takeIf { it.isNotEmpty() }
}

/**
 * Parses start date expecting "today", "tomorrow" or a date in format YYYY-MM-DD
 */
fun parseStartDate(startDate: String): LocalDate {
    // Today and tomorrow match in any case. Any other text, such as a YYYY-MM-DD date, goes
    // lowercased to parseIsoDate.
    return when (val lowerCaseDate = startDate.lowercase(Locale.getDefault())) {
        TODAY -> LocalDate.now()
        TOMORROW -> LocalDate.now().plusDays(1)
        else -> lowerCaseDate.parseIsoDate()
    }
}

fun AppCompatActivity.buildDeepLinkParams(): DeepLinkBuildParams? {
    // Yields null unless the intent action is ACTION_VIEW, even when the intent carries data.
    return intent.data?.let { buildDeepLinkParams(it, ActivityCompat.getReferrer(this)) }
        .takeIf { intent.action == Intent.ACTION_VIEW }
}

fun buildDeepLinkParams(data: Uri, referrer: Uri? = null): DeepLinkBuildParams? {
    // Decoding these escapes lets getQueryMap see literal commas, equals signs and ampersands, and
    // stripping [] files names such as adults[] under adults. The result is null only when the
    // rebuilt Uri has no path.
    return Uri.parse(data.toString()
        .replace("%2C", ",")
        .replace("%3D", "=")
        .replace("%26", "&")
        .replace("%26", "&")
        .replace("%5B", "[")
        .replace("%5D", "]")
        .replace("aoc[]", "aoc")
        .replace("children[]", "children")
        .replace("adults[]", "adults"))!!.takeIf { it.path != null }
        ?.let {
            // The referrer host is added under "referrer" and replaces any query parameter with
            // that name.
            // Keys without a value are left out, so a missing referrer host leaves no "referrer" key.
            @Suppress("UNCHECKED_CAST")
            val queryParams = (it.getQueryMap() + ("referrer" to referrer?.host)).filterValues { value -> value != null } as Map<String, String>
            DeepLinkBuildParams(it, queryParams)
        }
}

/**
 * True if any listed validator accepts the path; any stops at the first match.
 */
fun checkAllDeepLinks(params: DeepLinkBuildParams): Boolean {
    return listOf(
        ActivateAccountLink,
        MyCouponsLink,
        DiscoveryLink,
        BenefitsLink,
        JoinLink,
        OfferOverviewLink,
        HotelOfferLink,
        OfferLink,
        WebExtraLink,
        HomeLink,
        MyAccountLink,
        MyBookingsLink,
        MyBookingsTokenLink,
        ResetPasswordLink,
        RoomDisplayLink,
        SearchUiLink
    ).any { params.isValid(it) }
}
