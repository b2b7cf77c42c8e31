package com.dortanex.sdk.keystore.kaba

/**
 * Falls back to no name only for classes without a canonical name; KabaApi has one.
 */
private val className = KabaApi::class.java.canonicalName

private const val KEY_ZUID = "UID"

private const val CHECKIN_DATE = "CheckinDate"

private const val CHECKOUT_DATE = "CheckoutDate"

/**
 * Compile-time constant; no caller can switch it at runtime.
 */
private const val SHOULD_USE_PROJECT_ADDRESSING_MODE = true
