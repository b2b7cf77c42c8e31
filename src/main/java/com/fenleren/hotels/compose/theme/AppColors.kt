/*
 * Holds the app's Compose color palette as one value whose slots each default to a top-level color
 * constant, so `AppColors()` gives the standard palette and `copy(...)` can swap single slots. The
 * body adds read-only getters. Most of them forward to a constructor slot, so they follow any
 * override of that slot. One of them reads a constant directly and so stays fixed.
 */
package com.fenleren.hotels.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Only constructor slots count in equals, hashCode and copy, since the body getters have no
 * backing fields. Some slots share a default but stay independent afterwards. For example,
 * `copy(rusty_red = x)` changes `rusty_red` but leaves `checkBoxPrimary` on `color_rusty_red`.
 */
data class AppColors(
    val white: Color = color_white,
    val white_background: Color = color_white_90,
    val black: Color = color_black,
    val text_input: Color = color_black_33_FF,
    val shadowDividerBlack: Color = color_black_33,
    val dialogTranslucentBackground: Color = color_dialog_translucent_background,
    val gray_label_style: Color = color_gray_label_style,
    val brownish_gray: Color = color_brownish_gray,
    val checkoutComponentBackground: Color = color_checkout_gray,
    val textfield_indicator_line: Color = color_light_gray,
    val rusty_red: Color = color_rusty_red,
    val rusty_red_pressed: Color = color_rusty_red_pressed,
    val deal_of_the_day: Color = color_deal_of_the_day,
    val gray_divider: Color = color_gray_divider,
    val gray_divider_darker: Color = color_gray_divider_darker,
    val gray_divider_lighter: Color = color_gray_divider_lighter,
    val gray_background: Color = color_gray_background,
    val discount_green: Color = color_discount_green,
    val tripAdvisor: Color = color_tripAdvisor,
    val gunmetal: Color = color_gunmetal,
    val design_default_color_error: Color = color_design_default_color_error,
    val default_hypertext_link: Color = color_default_hypertext_link,
    val white_pressed: Color = color_white_pressed,
    val warning_message_background: Color = color_very_light_purple,
    val loyaltyClub: Color = color_loyalty_club,
    val loyaltySilver: Color = color_loyalty_silver,
    val loyaltyGold: Color = color_loyalty_gold,
    val loyaltyPlatinum: Color = color_loyalty_platinum,
    val loyaltyVip: Color = color_loyalty_vip,
    val loyaltyForeground: Color = color_loyalty_benefits,
    val loyaltyCrowdBackground: Color = color_loyalty_benefits_light,
    val loyaltyBackground: Color = color_loyalty_grey,
    val loyaltyGrey: Color = color_cool_grey_two,
    val voucherBeige: Color = color_voucher_beige,
    val lightGrayBackground: Color = color_white_five,
    val loyaltyBackgroundDark: Color = color_loyalty_benefits_dark,
    val loyaltyBackgroundCheckboxes: Color = color_gray_light_three,
    val expiresSoonBackground: Color = color_light_red,
    val appliedVoucherBackground: Color = color_voucher_green_33,
    val selectedVoucherBorder: Color = color_black_selected_border,
    val unfocusedOutlineBorder: Color = color_cool_grey_two,
    val focusedOutlineBorder: Color = color_black_38,
    val offersHighlight: Color = offers_highlight,
    val offerCounterBackground: Color = light_pink,
    val loyaltyHomeBackground: Color = color_black_60,
    val offerDestinationsBackground: Color = color_light_gray_two,
    val backgroundIconsNearby: Color = color_black_background_icons,
    val tutorialBackground: Color = tutorial_background,
    val loyaltyTextSnackBar: Color = color_loyalty_blue_light,
    val checkBoxUnchecked: Color = color_gray_divider_lighter,
    val checkBoxPrimary: Color = color_rusty_red,
    val checkBoxSecondary: Color = color_white,
    val loyaltyVipTranslucent: Color = color_loyalty_vip_translucent,
    val galleryGradient: Color = color_loyalty_vip_translucent40,
    val statementPoints: Color = color_points_statements,
    val tierLockBackground: Color = color_gray_tier_locked,
    val uniqueSellingPointsBackground: Color = color_loyalty_benefits_dark,
    val upsellingActiveCategory: Color = color_revamp_red,
    val colorLightGreyDescription: Color = color_grey_light_description,
    val checkoutDividerGrey: Color = checkout_divider_grey,
    val shimmer: Color = shimmer_grey,
) {
    /* Slots some screens read under other names, and a dark backdrop for placeholders. */
    val rustyRed: Color get() = rusty_red
    // Has no storage of its own. It reads `discount_green` on each access, so a copy that
    // overrides `discount_green` changes this value too.
    val discountGreen: Color get() = discount_green
    // Follows `gray_divider_lighter`, not `checkBoxUnchecked`. Those two slots only match while
    // both keep their default.
    val grayDividerLighter: Color get() = gray_divider_lighter
    // Returns the same value as `rusty_red` and `rustyRed`. All three names change together when
    // `rusty_red` is overridden.
    val rusty_red_0d7: Color get() = rusty_red
    // Returns `discount_green` unchanged. It is one of two getter names for that slot.
    val discount_green_0d7: Color get() = discount_green
    // Mirrors `gray_divider_lighter`, exactly like `grayDividerLighter`.
    val gray_divider_lighter_0d7: Color get() = gray_divider_lighter
    // Forwards to `design_default_color_error`, so overriding that slot also changes this getter.
    val design_default_color_error_0d7: Color get() = design_default_color_error
    // Unlike the other getters, this one reads the `color_cinder` constant rather than a slot. No
    // `copy` or constructor argument can change it, and it plays no part in equality.
    val cinder: Color get() = color_cinder
}
