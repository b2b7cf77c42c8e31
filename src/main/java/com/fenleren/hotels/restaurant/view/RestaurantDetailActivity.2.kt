package com.fenleren.hotels.restaurant.view

/**
 * Intent extra keys. The caller and this activity must use the same strings.
 */
const val EXTRA_RESTAURANT_CODE_RESTAURANT_DETAIL = "extra_restaurant_code"
const val EXTRA_RESTAURANT_FALLBACK_IMAGE_RESTAURANT_DETAIL = "extra_restaurant_fallback_image"

private const val COLLAPSED_DESCRIPTION_LINES = 6
