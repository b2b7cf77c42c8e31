package com.fenleren.hotels.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection

val LocalRadissonTypography = staticCompositionLocalOf { AppTypography() }

/** Weight, slant and alignment variants of a style: style.bold, style.rustyRed.medium, ... */
val TextStyle.bold: TextStyle get() = copy(fontWeight = FontWeight.Bold)
val TextStyle.medium: TextStyle get() = copy(fontWeight = FontWeight.Medium)
val TextStyle.light: TextStyle get() = copy(fontWeight = FontWeight.Light)
val TextStyle.italic: TextStyle get() = copy(fontStyle = FontStyle.Italic)
val TextStyle.alignCenter: TextStyle get() = copy(textAlign = TextAlign.Center)

/** Input text such as e-mails and passwords stays left to right in right-to-left locales. */
fun TextStyle.asLtrInput(): TextStyle = copy(textDirection = TextDirection.Ltr)

/** Dims the style to the disabled alpha when [isDisabled] is true. */
fun TextStyle.disabled(isDisabled: Boolean): TextStyle =
    if (isDisabled) copy(color = color.copy(alpha = 0.38f)) else this

/** Colour variants of a style. */
val TextStyle.black: TextStyle get() = copy(color = color_black)
val TextStyle.black50: TextStyle get() = copy(color = color_black.copy(alpha = 0.5f))
val TextStyle.black70: TextStyle get() = copy(color = color_black.copy(alpha = 0.7f))
val TextStyle.white: TextStyle get() = copy(color = color_white)
val TextStyle.gunmetal: TextStyle get() = copy(color = color_gunmetal)
val TextStyle.rustyRed: TextStyle get() = copy(color = color_rusty_red)
val TextStyle.grayLabel: TextStyle get() = copy(color = color_gray_label_style)
val TextStyle.greyLight: TextStyle get() = copy(color = color_grey_light_description)
val TextStyle.coolGreyTwo: TextStyle get() = copy(color = color_cool_grey_two)
val TextStyle.divider: TextStyle get() = copy(color = color_gray_divider)
val TextStyle.blueLight: TextStyle get() = copy(color = color_loyalty_blue_light)
val TextStyle.loyaltyVip: TextStyle get() = copy(color = color_loyalty_vip)
val TextStyle.loyaltyPurple: TextStyle get() = copy(color = color_loyalty_benefits)
val TextStyle.loyaltyDark: TextStyle get() = copy(color = color_loyalty_benefits_dark)
val TextStyle.upsellingRed: TextStyle get() = copy(color = color_revamp_red)
val TextStyle.discountGreen: TextStyle get() = copy(color = color_discount_green)
val TextStyle.pointsGreen: TextStyle get() = copy(color = color_points_statements)

/*
 * Getter forms of the variants above, called both as style.getBold() and as getBold(style).
 * JvmName keeps the two forms apart from the property getters on the JVM.
 */
@JvmName("boldOf") fun TextStyle.getBold(): TextStyle = bold
@JvmName("boldOfStyle") fun getBold(style: TextStyle): TextStyle = style.bold
@JvmName("whiteOf") fun TextStyle.getWhite(): TextStyle = white
@JvmName("whiteOfStyle") fun getWhite(style: TextStyle): TextStyle = style.white
@JvmName("rustyRedOf") fun TextStyle.getRustyRed(): TextStyle = rustyRed
@JvmName("rustyRedOfStyle") fun getRustyRed(style: TextStyle): TextStyle = style.rustyRed
@JvmName("gunmetalOf") fun TextStyle.getGunmetal(): TextStyle = gunmetal
@JvmName("gunmetalOfStyle") fun getGunmetal(style: TextStyle): TextStyle = style.gunmetal
@JvmName("blackOf") fun TextStyle.getBlack(): TextStyle = black
@JvmName("loyaltyVipOf") fun TextStyle.getLoyaltyVip(): TextStyle = loyaltyVip
@JvmName("loyaltyForegroundOf") fun TextStyle.getLoyaltyForeground(): TextStyle = loyaltyPurple

/** Span styles for annotated strings. */
object Styles {
    val bold = SpanStyle(fontWeight = FontWeight.Bold)
}

/** The pressed shade of a colour: 20% darker, same alpha. */
val Color.pressed: Color get() = Color(red * 0.8f, green * 0.8f, blue * 0.8f, alpha)
