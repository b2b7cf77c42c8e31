/*
 * Defines the app's set of Compose text styles as one immutable data class in which every style
 * has a default, so a theme can build it with no arguments or replace single styles by named
 * argument or copy(). Each style uses the SansSerif family; sizes run from 96sp (h1) down to 10sp
 * (body5, overline, errorText). The derived body2Normal is recomputed from body2 on every read, so
 * replacing body2 also changes it. Because it is not a constructor property, body2Normal takes no
 * part in equals, hashCode or copy; only the 22 constructor styles do.
 */
package com.fenleren.hotels.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Most styles set color_black. toolbar and body3 use color_gunmetal, and error uses
 * color_rusty_red. button and buttonBig set no color, so a Text using them takes its color from
 * its color argument or the surrounding LocalContentColor. Styles without letterSpacing (h7,
 * toolbar, subtitle3, checkboxText, body3, body5, error) leave it unspecified, so it comes from
 * whatever style they are merged with. body4 alone fixes lineHeight: 15sp over a 12sp font gives
 * 1.25 times the size. FontWeight.Normal equals W400, so with the defaults body2Normal matches
 * body2 and differs only when body2 is given another weight.
 */
data class AppTypography(
    val h1: TextStyle = TextStyle(
        color = color_black,
        fontSize = 96.sp,
        fontWeight = FontWeight.W300,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = (-1.5).sp
    ),
    val h2: TextStyle = TextStyle(
        color = color_black,
        fontSize = 60.sp,
        fontWeight = FontWeight.W300,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = (-0.5).sp
    ),
    val h3: TextStyle = TextStyle(
        color = color_black,
        fontSize = 48.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.sp
    ),
    val h4: TextStyle = TextStyle(
        color = color_black,
        fontSize = 34.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.25.sp
    ),
    val h5: TextStyle = TextStyle(
        color = color_black,
        fontSize = 24.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.sp
    ),
    val h6: TextStyle = TextStyle(
        color = color_black,
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.15.sp
    ),
    val h7: TextStyle = TextStyle(
        color = color_black,
        fontSize = 18.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    ),
    val toolbar: TextStyle = TextStyle(
        color = color_gunmetal,
        fontSize = 18.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    ),
    val subtitle1: TextStyle = TextStyle(
        color = color_black,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.15.sp
    ),
    val subtitle2: TextStyle = TextStyle(
        color = color_black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.3.sp
    ),
    val subtitle3: TextStyle = TextStyle(
        color = color_black,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    ),
    val checkboxText: TextStyle = TextStyle(
        color = color_black,
        fontSize = 13.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    ),
    val body1: TextStyle = TextStyle(
        color = color_black,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.5.sp
    ),
    val body2: TextStyle = TextStyle(
        color = color_black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.25.sp
    ),
    val body3: TextStyle = TextStyle(
        color = color_gunmetal,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    ),
    val body4: TextStyle = TextStyle(
        color = color_black,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.35.sp,
        lineHeight = 15.sp
    ),
    val body5: TextStyle = TextStyle(
        color = color_black,
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    ),
    val button: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 1.25.sp
    ),
    val buttonBig: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 1.25.sp
    ),
    val overline: TextStyle = TextStyle(
        color = color_black,
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 1.5.sp
    ),
    val errorText: TextStyle = TextStyle(
        color = color_black,
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif,
        letterSpacing = 0.3.sp
    ),
    val error: TextStyle = TextStyle(
        color = color_rusty_red,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = FontFamily.SansSerif
    )
) {
    /** body2 at normal weight. */
    val body2Normal: TextStyle get() = body2.copy(fontWeight = FontWeight.Normal)
}
