/*
 * Renders an HTML string as Compose text. The string is parsed into a Spanned by fromHtml and
 * stripped of trailing blank lines, then toAnnotatedString turns its link, bold/italic, underline
 * and strikethrough spans into AnnotatedString styles and tags each link range with a "url"
 * annotation. HtmlText keeps the latest TextLayoutResult in remembered state so that a tap
 * position can be mapped back to a character offset and its annotation. When links are enabled, a
 * tap on a tagged range opens the link; otherwise an optional whole-text click callback is
 * attached.
 */
package com.fenleren.hotels.common.composables

import android.graphics.Typeface.BOLD
import android.graphics.Typeface.BOLD_ITALIC
import android.graphics.Typeface.ITALIC
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.common.extensions.fromHtml
import com.fenleren.hotels.common.extensions.removeTrailingSpaceLines
import com.fenleren.hotels.compose.theme.color_rusty_red

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    colorUrl : Color = color_rusty_red,
    fontWeight: FontWeight = FontWeight.Normal,
    textDecoration: TextDecoration = TextDecoration.Underline,
    style: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines : Int = Int.MAX_VALUE,
    withLinks : Boolean = true,
    autoCompleteRelativeLinks : Boolean = false,
    onTextClick: ((String) -> Unit)? = null,
    onLinkClick: ((String) -> Unit)? = null,
    ) {
    // colorUrl, fontWeight and textDecoration are passed only to the link style, so they affect
    // link ranges and not the rest of the text.
    val spanned = html.fromHtml(withLinks= withLinks, autoCompleteRelativeLinks = autoCompleteRelativeLinks).removeTrailingSpaceLines().toAnnotatedString(
        colorUrl = colorUrl, fontWeight = fontWeight, textDecoration = textDecoration
    )
    val uriHandler = LocalUriHandler.current
    // This stays null until the first onTextLayout callback, so a tap that arrives before the
    // first layout does nothing.
    var layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // A tapped link goes to onLinkClick, or to the URI handler when no callback is given
    val pressIndicator = if (withLinks) modifier.pointerInput(spanned, onLinkClick, uriHandler) {
        detectTapGestures { pos ->
            layoutResult.value?.let { layoutResult ->
                val position = layoutResult.getOffsetForPosition(pos)
                // A zero-width range at the tapped offset returns the annotations that cover that
                // character, and only the first one is used. A tap outside every link finds none
                // and is ignored.
                spanned.getStringAnnotations(position, position).firstOrNull()
                    ?.let { annotation ->
                        if (annotation.tag == "url") {
                            // A non-null onLinkClick returns Unit, so the elvis branch runs only
                            // when the callback is null.
                            onLinkClick?.invoke(annotation.item) ?: kotlin.run {
                                uriHandler.openUri(annotation.item)
                            }
                        }
                    }
            }
        }
    }
     else null
    // With withLinks true, the link handler wins and onTextClick is never attached. With withLinks
    // false and onTextClick set, the whole text becomes clickable and the callback receives an
    // empty string. With neither, the caller's modifier is used unchanged.
    val finalModifier = pressIndicator ?: onTextClick?.let { modifier.clickable { onTextClick("") }} ?: modifier

    // onTextLayout stores each new layout so the tap handler can resolve positions against what is
    // currently drawn.
    Text(text = spanned, modifier = finalModifier, color = color, overflow = overflow, softWrap = true, maxLines = maxLines, onTextLayout = { layoutResult.value = it }, style = style)
}

/**
 * The plain text is appended unchanged, so every span's start and end offsets in the Spanned line
 * up with the same indices in the built string.
 */
fun CharSequence.toAnnotatedString(
    colorUrl : Color,
    fontWeight: FontWeight = FontWeight.Normal,
    textDecoration: TextDecoration = TextDecoration.Underline
) : AnnotatedString {
    val copySpanStyle = SpanStyle(
        color = colorUrl, fontWeight = fontWeight, textDecoration = textDecoration
    )
    return if (this is Spanned) {
        buildAnnotatedString {
            append(this@toAnnotatedString.toString())
            val ui = this@toAnnotatedString
            ui.getSpans(0, ui.length, URLSpan::class.java).forEach {
                val start = ui.getSpanStart(it)
                val end = ui.getSpanEnd(it)
                addStyle(copySpanStyle, start, end)
                // The "url" tag is the one HtmlText's tap handler checks, and the stored item is
                // the span's URL.
                addStringAnnotation("url", it.url, start, end)
            }

            ui.getSpans(0, ui.length, StyleSpan::class.java).forEach {
                val start = ui.getSpanStart(it)
                val end = ui.getSpanEnd(it)
                // StyleSpan values other than BOLD, ITALIC and BOLD_ITALIC, such as NORMAL, add no
                // style.
                when (it.style) {
                    BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                }
            }

            ui.getSpans(0, ui.length, UnderlineSpan::class.java).forEach {
                val start = ui.getSpanStart(it)
                val end = ui.getSpanEnd(it)
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            }

            ui.getSpans(0, ui.length, StrikethroughSpan::class.java).forEach {
                val start = ui.getSpanStart(it)
                val end = ui.getSpanEnd(it)
                addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
            }

        }
    } else {
        // Input that is not Spanned keeps its text but gets no styles or annotations, so none of
        // it reacts to taps as a link.
        buildAnnotatedString {
            append(this@toAnnotatedString.toString())
        }
    }
}

@Preview
@Composable
fun PreviewHtmlText() {
    // The sample holds a single link. Because onLinkClick is given, tapping "Click here" logs the
    // href instead of opening it.
    val html =
        """<a title="SEO - My Account - REWARDS PRIVATE" target="_blank" href="https://www.hotels.example/app-en-us/rewards/secure/my-account">Click here</a> to access the activate account form"""

    Box(modifier = Modifier.background(Color.White)) {
        HtmlText(
            html = html,
            onLinkClick = { string -> Log.d("HTML COMPOSE","clicked: $string") }
        )
    }
}
