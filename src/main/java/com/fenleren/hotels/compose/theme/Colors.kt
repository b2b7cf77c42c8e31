package com.fenleren.hotels.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Stock palette behind [AppColors] and the text-style colour extensions. The hex values follow
 * the names and the res/values colours of the same names.
 */
val color_white = Color(0xFFFFFFFF)
val color_white_90 = Color(0xE6FFFFFF)
val color_white_five = Color(0xFFF5F5F5)
val color_white_pressed = Color(0xFFE6E6E6)
val color_black = Color(0xFF000000)
val color_black_33 = Color(0x33000000)
val color_black_33_FF = Color(0xFF333333)
val color_black_38 = Color(0x61000000)
val color_black_60 = Color(0x99000000)
val color_black_selected_border = Color(0xFF1F1F1F)
val color_black_background_icons = Color(0xFF2B2B2B)
val color_cinder = Color(0xFF0E0E18)
val color_dialog_translucent_background = Color(0x99000000)
val color_modal_grey = Color(0x66000000)
val color_gray_label_style = Color(0xFF6E6E6E)
val color_brownish_gray = Color(0xFF6B5E57)
val color_checkout_gray = Color(0xFFF5F5F5)
val color_light_gray = Color(0xFFD8D8D8)
val color_light_gray_two = Color(0xFFF2F2F2)
val color_gray_light_three = Color(0xFFE8E8E8)
val color_gray_divider = Color(0xFFE0E0E0)
val color_gray_divider_darker = Color(0xFFBDBDBD)
val color_gray_divider_lighter = Color(0xFFEEEEEE)
val color_gray_background = Color(0xFFF7F7F7)
val color_gray_tier_locked = Color(0xFFDADADA)
val color_grey_light_description = Color(0xFF8C8C8C)
val color_cool_grey_two = Color(0xFF9EA3A8)
val checkout_divider_grey = Color(0xFFDDDDDD)
val shimmer_grey = Color(0xFFE6E6E6)
val color_rusty_red = Color(0xFFC7362B)
val color_rusty_red_pressed = Color(0xFF9F2B22)
val color_revamp_red = Color(0xFFE4002B)
val color_light_red = Color(0xFFFDECEA)
val light_pink = Color(0xFFFDE2E4)
val color_deal_of_the_day = Color(0xFFE88A1A)
val offers_highlight = Color(0xFFA34700)
val color_discount_green = Color(0xFF2E8B57)
val color_voucher_green_33 = Color(0x332E8B57)
val color_points_statements = Color(0xFF2E7D32)
val color_tripAdvisor = Color(0xFF00AA6C)
val color_gunmetal = Color(0xFF4A4F55)
val color_design_default_color_error = Color(0xFFB00020)
val color_default_hypertext_link = Color(0xFF0645AD)
val color_very_light_purple = Color(0xFFEDE7F6)
val color_voucher_beige = Color(0xFFF6EFE3)
val tutorial_background = Color(0xCC000000)
val color_loyalty_club = Color(0xFF7A1F3D)
val color_loyalty_silver = Color(0xFF8A8D91)
val color_loyalty_gold = Color(0xFFB8860B)
val color_loyalty_platinum = Color(0xFF5F6368)
val color_loyalty_vip = Color(0xFF1A1A1A)
val color_loyalty_vip_translucent = Color(0x991A1A1A)
val color_loyalty_vip_translucent40 = Color(0x661A1A1A)
val color_loyalty_benefits = Color(0xFF5B2C6F)
val color_loyalty_benefits_light = Color(0xFFF3EEF6)
val color_loyalty_benefits_dark = Color(0xFF3B1D48)
val color_loyalty_grey = Color(0xFFF4F4F6)
val color_loyalty_blue_light = Color(0xFF8AB4F8)

/** Same colour as [color_white], under the capitalised name one screen imports. */
@get:JvmName("getCapitalisedColorWhite")
val Color_white = color_white

val LocalRadissonColors = staticCompositionLocalOf { AppColors() }
