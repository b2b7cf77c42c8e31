/*
 * Resolves label keys or string resource IDs to text through LabelManager, and builds
 * AnnotatedStrings that style chosen substrings of that text. Resource IDs are mapped to their
 * entry names, then resolved with getLabel or, when a plurals value is given, with getPlurals. The
 * Label composable renders the result with Text. The annotation helpers find each target by its
 * first occurrence, then append the text before it, the styled (and optionally tagged) match and
 * the rest; text with no match is returned unchanged. labelWithBoldArgs and labelWithSpanArgs
 * chain both steps, and composeLabelManager supplies the LabelManager from Koin, or a cache-backed
 * one in previews.
 */
package com.fenleren.hotels.labels.presentation

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.data.LabelsCacheDataSource
import org.koin.compose.get
import org.koin.compose.getKoinScope

@Composable
@Suppress("LongParameterList")
fun Label(
    @StringRes label: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    uppercase: Boolean = false,
    @PluralsRes plurals: Int? = null,
    vararg args: Any
) {
    // Naming plurals selects the label(id, vararg, plurals, labelManager) overload, so the manager
    // comes from composeLabelManager.
    val finalLabel = label(label, *args, plurals = plurals)
    Text(
        text = finalLabel.let { if (uppercase) it.uppercase() else it },
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

@Composable
fun annotatedLabel(
    text: String,
    subText: String,
    targetStyle: SpanStyle,
    ignoreCase: Boolean = false
) = buildAnnotatedString {
    // Both "not found" (-1) and "at the start" (0) give 0, so the prefix is empty in either case.
    val startIndex = text.indexOf(subText, ignoreCase = ignoreCase).takeIf { it > 0 } ?: 0
    text.substring(0, startIndex).let { append(it) }
    // The styled part is subText itself, not the matched text, so with ignoreCase, text "Hello
    // WORLD" and subText "world" gives "Hello " + styled "world".
    withStyle(targetStyle) { if (text.contains(subText, ignoreCase)) append(subText) }
    // Only the first occurrence is styled. When there is no match the prefix was empty and the
    // whole text is appended here, so the result is the text unstyled.
    text.indexOf(subText, ignoreCase = ignoreCase)
        .let { if (it < 0) text else text.substring(it + subText.length, text.length) }
        .let { append(it) }
}

/**
 * subText is passed as the argument to getLabel, and the same subText is then styled inside the
 * resolved label.
 */
@Composable
fun annotatedLabel(
    @StringRes labelId: Int,
    subText: String,
    targetStyle: SpanStyle,
    labelManager: LabelManager = get(),
    ignoreCase: Boolean = false
) = annotatedLabel(
    labelManager.getLabel(labelId, subText),
    subText,
    targetStyle,
    ignoreCase,
)

fun getAnnotatedStringWithMultipleAnnotations(
    fullString: String,
    subTexts: List<String>,
    targetStyle: SpanStyle,
): AnnotatedString {
    // With a one-element style list, every match gets targetStyle.
    return getAnnotatedStringWithMultipleAnnotations(
        fullString,
        subTexts,
        listOf(targetStyle),
    )
}

@Suppress("NestedBlockDepth")
fun getAnnotatedStringWithMultipleAnnotations(
    fullString: String,
    subTexts: List<String>,
    targetStyles: List<SpanStyle>,
    ignoreCase: Boolean = false,
): AnnotatedString = with(AnnotatedString.Builder()) {
    // Dropping absent substrings means that every later indexOf on these strings finds a position
    // and never returns -1.
    val matchingSubstrings = subTexts.filter { fullString.contains(it, ignoreCase) }

    // Ordering by first occurrence is required by withoutOverlaps and by the gap arithmetic in
    // appendTextBetweenSubTexts.
    val subStringsInOrderFound = matchingSubstrings.sortedWith(
        compareBy { fullString.indexOf(it, ignoreCase = ignoreCase) },
    ).let { withoutOverlaps(fullString, it, ignoreCase) }
    // Example: "Hi Ann, meet Bob" with subTexts ["Bob", "Ann"] gives "Hi " + Ann(annotation "1") +
    // ", meet " + Bob(annotation "0") + "".
    subStringsInOrderFound.forEachIndexed { index, string ->

        appendTextBetweenSubTexts(fullString, subStringsInOrderFound, index, ignoreCase)

        // One style covers every match. Otherwise targetStyles is indexed by the match's position
        // in subTexts, so it needs an entry for each subText.
        withStyle(
            style = if(targetStyles.size == 1) targetStyles.first() else targetStyles[subTexts.indexOf(string)]
        ) {
            // The annotation holds that same position in subTexts, so a click handler reading tag
            // "url" can tell which match was tapped.
            appendStringWithAnnotation(
                string = string,
                tag = "url",
                annotation = subTexts.indexOf(string).toString(),
            )
        }
    }

    // This appends the tail after the last kept match, or the whole string when nothing matched.
    appendTrailingText(fullString, subStringsInOrderFound, ignoreCase)
    toAnnotatedString()
}

private fun AnnotatedString.Builder.appendTextBetweenSubTexts(
    text: String,
    subTexts: List<String>,
    index: Int,
    ignoreCase: Boolean
) {
    // The previous match's end is found again by its first occurrence, which is where that match
    // was emitted.
    val startIndex = if (index > 0) {
        val previousSubString = subTexts[index - 1]
        text.indexOf(previousSubString, ignoreCase = ignoreCase) + previousSubString.length
    } else {
        0
    }
    // withoutOverlaps ensures the current first occurrence starts at or after startIndex, so
    // searching from startIndex finds that same occurrence and endIndex is never -1.
    val endIndex = text.indexOf(subTexts[index], startIndex, ignoreCase)
    text.substring(startIndex, endIndex).let { append(it) }
}

private fun AnnotatedString.Builder.appendTrailingText(
    text: String,
    subTexts: List<String>,
    ignoreCase: Boolean
) {
    // With no kept matches, startIndex is 0 and the full text is appended unchanged.
    val startIndex = subTexts.lastOrNull()?.let {
        text.indexOf(it, ignoreCase = ignoreCase) + it.length
    } ?: 0
    text.substring(startIndex, text.length).let { append(it) }
}

/**
 * This is a greedy pass over strings sorted by first occurrence: a string is kept only if it
 * starts at or after the end of the last kept one. For "abcdef" and ["abc", "bcd", "def"]: "abc"
 * ends at 3, "bcd" starts at 1 and is dropped, "def" starts at 3 and is kept. A duplicate entry
 * starts where its first copy did and is dropped.
 */
internal fun withoutOverlaps(text: String, sorted: List<String>, ignoreCase: Boolean): List<String> {
    var end = 0
    return sorted.filter {
        val start = text.indexOf(it, ignoreCase = ignoreCase)
        (start >= end).also { kept -> if (kept) end = start + it.length }
    }
}

/**
 * This is a case-sensitive, style-only form of annotatedLabel for a single target, with no
 * annotation.
 */
fun getAnnotatedString(
    fullString: String,
    targetSubString: String,
    targetStyle: SpanStyle
): AnnotatedString {
    return getAnnotatedString(fullString, targetSubString) {
        withStyle(targetStyle) {
            append(targetSubString)
        }
    }
}

/**
 * Handlers find the match under tag "url" with the fixed value "link".
 */
fun getAnnotatedStringClickable(
    fullString: String,
    targetSubString: String,
    targetStyle: SpanStyle
): AnnotatedString {
    return getAnnotatedString(fullString, targetSubString) {
        withStyle(targetStyle) {
            appendStringWithAnnotation(
                string = targetSubString,
                tag = "url",
                annotation = "link"
            )
        }
    }
}

private fun AnnotatedString.Builder.appendStringWithAnnotation(
    string: String,
    tag: String,
    annotation: String
) {
    // pop closes the annotation pushed here, so it spans exactly string. This leaves the enclosing
    // withStyle's own push and pop balanced.
    pushStringAnnotation(
        tag = tag,
        annotation = annotation
    )
    append(string)
    pop()
}

private fun getAnnotatedString(
    fullString: String,
    targetSubString: String,
    annotationBuilder: AnnotatedString.Builder.() -> Unit
) = with(AnnotatedString.Builder()) {
    // indexOf returns -1 when absent, and takeIf maps both -1 and 0 to an empty prefix.
    fullString.indexOf(targetSubString)
        .takeIf { it > 0 }
        .let { it ?: 0 }
        .let { fullString.subSequence(0, it).toString() }
        .let { append(it) }

    // annotationBuilder decides how the match is written, and it runs only when the target is
    // present.
    if (fullString.contains(targetSubString)) annotationBuilder()

    // When the target is absent, the whole string is appended after the empty prefix, so the
    // result is fullString without styling.
    fullString.indexOf(targetSubString)
        .let { if (it < 0) fullString else fullString.subSequence(it + targetSubString.length, fullString.length).toString() }
        .let { append(it) }

    toAnnotatedString()
}

@Composable
fun labelWithBoldArgs(
    @StringRes labelId: Int,
    vararg args: Any?,
    @PluralsRes plurals: Int? = null,
    labelManager: LabelManager = composeLabelManager()
): AnnotatedString {
    val rawString = label(
        labelId,
        *args,
        plurals = plurals,
        labelManager = labelManager
    )
    // Arguments are matched by their toString text at its first occurrence in the resolved label.
    // Null arguments are dropped and get no span.
    return getAnnotatedStringWithMultipleAnnotations(
        fullString = rawString,
        subTexts = args.mapNotNull { it?.toString() },
        targetStyle = SpanStyle(
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
fun labelWithSpanArgs(
    @StringRes labelId: Int,
    args: Array<Pair<out Any?, SpanStyle>>,
    @PluralsRes plurals: Int? = null,
    labelManager: LabelManager = composeLabelManager()
): AnnotatedString {
    val rawString = label(
        labelId,
        *args.map { it.first }.toTypedArray(),
        plurals = plurals,
        labelManager = labelManager
    )
    // Both lists drop null firsts in the same order, so style i belongs to subText i. Example:
    // [("Ann", bold), (null, italic), ("Bob", red)] gives ["Ann", "Bob"] with [bold, red].
    return getAnnotatedStringWithMultipleAnnotations(
        fullString = rawString,
        subTexts = args.map { it.first }
            .mapNotNull { it?.toString() },
        targetStyles = args.filter { it.first != null }.map { it.second },
    )
}

@Composable
fun label(
    @StringRes id: Int,
    vararg args: Any?,
    @PluralsRes plurals: Int? = null,
    labelManager: LabelManager = composeLabelManager()
): String {
    // getResourceEntryName throws Resources.NotFoundException for an ID that is not a resource, so
    // id must be a real string resource.
    val labelKey = LocalContext.current.resources.getResourceEntryName(id)
    return label(
        labelKey = labelKey,
        args = *args,
        plurals = plurals,
        labelManager = labelManager
    )
}

/**
 * [label] with [quantity]: the plural form of the label is looked up for it.
 */
@Composable
fun label(
    @StringRes id: Int,
    vararg args: Any?,
    quantity: Int?,
): String = label(id, *args, plurals = quantity)

@Composable
fun label(
    labelKey: String,
    vararg args: Any?,
    @PluralsRes plurals: Int? = null,
    labelManager: LabelManager = composeLabelManager()
): String {
    // getLabel is used when plurals is null, and also whenever the plural branch yields null.
    return plurals?.let {
        labelManager.getPlurals(labelKey, it, *args)
    } ?: labelManager.getLabel(labelKey, *args)
}

// In inspection mode (previews) Koin is not available, so a cache-backed manager is built instead.
@Composable
fun composeLabelManager(): LabelManager {
    // Previews get a new cache-backed manager on every recomposition, because only the Koin path
    // is remembered.
    return if (LocalInspectionMode.current) {
        getDefaultLabelManager()
    } else {
        val scope = getKoinScope()
        // Keying on scope fetches the manager once per Koin scope and fetches it again only if the
        // scope changes.
        remember(scope) {
            scope.get<LabelManager>()
        }
    }
}

/**
 * db is null, so this manager works only from LabelsCacheDataSource and the context.
 */
@Composable
private fun getDefaultLabelManager() = LabelManager(
    context = LocalContext.current,
    cache = LabelsCacheDataSource(),
    db = null,
)

/**
 * Receiver form of [label] for a label key.
 */
@Composable
fun String.label(vararg args: Any?): String = label(labelKey = this, args = *args)

/**
 * Receiver form of [label]; with [quantity] the plural form of the label is looked up for it.
 */
@Composable
fun Int.label(vararg args: Any?, quantity: Int? = null): String {
    // The manager is resolved once and shared by both branches below.
    val labelManager = composeLabelManager()
    return quantity?.let {
        // The entry name is looked up here as well, because this path calls getPlurals directly
        // instead of going through label.
        labelManager.getPlurals(LocalContext.current.resources.getResourceEntryName(this), it, *args)
    } ?: label(this, *args, labelManager = labelManager)
}

/**
 * The extension compiles to a static getAnnotatedString(String, String, SpanStyle), which would
 * clash with the top-level function of that signature, so it gets its own JVM name.
 */
@JvmName("annotatedStringOf")
fun String.getAnnotatedString(text: String, style: SpanStyle): AnnotatedString = getAnnotatedString(this, text, style)

/**
 * This avoids the same JVM signature clash with the top-level getAnnotatedStringClickable.
 */
@JvmName("annotatedStringClickableOf")
fun String.getAnnotatedStringClickable(text: String, style: SpanStyle): AnnotatedString =
    getAnnotatedStringClickable(this, text, style)

@Composable
fun Int.labelWithBoldArgs(vararg args: Any?): AnnotatedString = labelWithBoldArgs(this, *args)
