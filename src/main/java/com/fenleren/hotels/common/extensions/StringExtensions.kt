package com.fenleren.hotels.common.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.core.text.HtmlCompat
import com.fenleren.hotels.common.ClickableSpanNotUnderline
import com.fenleren.hotels.common.completeUrl
import com.fenleren.hotels.common.validator.Validations
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val APP_LANGUAGE_PREFIX = "app-"
private const val MIN_SEARCH_CRITERIA_LENGTH = 3
private const val AMOUNT_PLACEHOLDER = "{0}"
private val languageSegment = Regex("^/?([a-z]{2}-[a-z]{2})(?=/|$)")
private val appLanguageSegment = Regex("^/?(app-[a-z]{2}-[a-z]{2})(?=/|$)")
private val absoluteUrl = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")
private val camelHump = Regex("(?<=[a-z0-9])([A-Z])")

fun String?.takeIfNotEmpty(): String? = this?.takeIf { it.isNotEmpty() }

fun <T : Collection<*>> T.takeIfNotEmpty(): T? = takeIf { it.isNotEmpty() }

/**
 * Upper-cases the first letter of each word and lower-cases the rest, so "jOHN mary" becomes
 * "John Mary".
 */
fun String.initCap(): String =
    split(" ").joinToString(" ") { word -> word.lowercase().capitalize() }

fun String.capitalize(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

fun String.toLowerCaseForAnalytics(): String = lowercase(Locale.ROOT)

fun String.clearSpaces(): String = filterNot { it.isWhitespace() }

fun String.toSnakeCase(): String = replace(camelHump, "_$1").lowercase(Locale.ROOT)

fun String.ensureLeadingSlash(): String = if (startsWith("/")) this else "/$this"

fun String.isAbsoluteUrl(): Boolean = absoluteUrl.matches(this)

fun String.isValidEmail(): Boolean = Validations.EMAIL_VALIDATION.isValid(this)

@JvmName("isValidEmailOrNull")
fun isValidEmail(email: String?): Boolean = email?.isValidEmail() ?: false

fun String.isValidName(): Boolean = Validations.NAME_VALIDATION.isValid(this)

@JvmName("isValidNameOrNull")
fun isValidName(name: String?): Boolean = name?.isValidName() ?: false

fun String.isValidNameTransliterated(): Boolean = Validations.TRANSLITERATION_VALIDATION.isValid(this)

fun String.hasOnlyLatinChars(): Boolean = codePoints().allMatch {
    when (Character.UnicodeScript.of(it)) {
        Character.UnicodeScript.LATIN, Character.UnicodeScript.COMMON, Character.UnicodeScript.INHERITED -> true
        else -> false
    }
}

fun String.shouldApplySearchCriteria(): Boolean = trim().length >= MIN_SEARCH_CRITERIA_LENGTH

@JvmName("shouldApplySearchCriteriaTo")
fun shouldApplySearchCriteria(text: String): Boolean = text.shouldApplySearchCriteria()

/**
 * Puts the formatted amount in place of the {0} placeholder of a policy text, as labels do.
 */
fun String.replaceAmount(amount: String): String = replace(AMOUNT_PLACEHOLDER, amount, ignoreCase = true)

/**
 * Index of the device locale's decimal separator, or -1 when there is none.
 */
val String.indexOfDecimalSeparator: Int
    get() = lastIndexOf(DecimalFormatSymbols.getInstance().decimalSeparator)

@JvmName("indexOfDecimalSeparatorOf")
fun String.getIndexOfDecimalSeparator(): Int = indexOfDecimalSeparator

/**
 * Wraps the text in first-strong isolation marks so the direction follows its own content.
 */
fun String.setTextDirectionToContent(): String = "\u2068$this\u2069"

fun String.strikethrough(): SpannableString = SpannableString(this).apply {
    setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun String.underlineSubstring(substring: String): SpannableString = SpannableString(this).apply {
    val start = indexOf(substring)
    if (start >= 0 && substring.isNotEmpty()) {
        setSpan(UnderlineSpan(), start, start + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Parses the html. Links stay only with [withLinks]; relative links are completed with the web
 * base when [autoCompleteRelativeLinks] is set, and [onclick] receives the url of a tapped link
 * instead of it being opened.
 */
fun String.fromHtml(
    withLinks: Boolean = false,
    autoCompleteRelativeLinks: Boolean = false,
    onclick: ((String) -> Unit)? = null
): Spanned {
    val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY))
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        spanned.removeSpan(span)
        if (!withLinks) return@forEach
        val url = if (autoCompleteRelativeLinks && !span.url.isAbsoluteUrl()) completeUrl(path = span.url) else span.url
        val newSpan = if (onclick != null) {
            ClickableSpanNotUnderline { onclick(url) }
        } else {
            URLSpan(url)
        }
        spanned.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spanned
}

fun CharSequence.removeTrailingSpaceLines(): CharSequence = trimEnd()

val String.hasAppLanguage: Boolean
    get() = appLanguageSegment.containsMatchIn(this)

/**
 * The language segment of a path such as "/en-us/hotels", with or without the app prefix.
 */
val String.language: String
    get() = (appLanguageSegment.find(this) ?: languageSegment.find(this))?.groupValues?.get(1).orEmpty()

@JvmName("languageOfPath")
fun getLanguage(path: String): String = path.language

fun String.toAppLanguage(): String = if (startsWith(APP_LANGUAGE_PREFIX)) this else "$APP_LANGUAGE_PREFIX$this"

fun String.replaceLanguageToAppLanguage(): String =
    if (hasAppLanguage) this
    else languageSegment.replace(this) { it.value.replace(it.groupValues[1], it.groupValues[1].toAppLanguage()) }

fun String.replaceAppLanguageToNoAppLanguage(): String =
    appLanguageSegment.replace(this) { it.value.replace(APP_LANGUAGE_PREFIX, "") }

fun String.replaceLanguageWith(language: String): String {
    val match = appLanguageSegment.find(this) ?: languageSegment.find(this) ?: return this
    val old = match.groupValues[1]
    val new = if (old.startsWith(APP_LANGUAGE_PREFIX)) language.toAppLanguage() else language
    return replaceRange(match.range, match.value.replace(old, new))
}

/**
 * Splits the text into consecutive pieces of the given sizes; the rest after the last size is
 * dropped.
 */
fun String.chunked(sizes: List<Int>): List<String> {
    var start = 0
    return sizes.mapNotNull { size ->
        if (start >= length) return@mapNotNull null
        val end = (start + size).coerceAtMost(length)
        substring(start, end).also { start = end }
    }
}

/**
 * The Airship locale of an app language code such as "app-en-us".
 */
fun String.airshipLocale(): Locale {
    val parts = removePrefix(APP_LANGUAGE_PREFIX).split("-")
    return if (parts.size > 1) Locale(parts[0], parts[1].uppercase(Locale.ROOT)) else Locale(parts[0])
}
