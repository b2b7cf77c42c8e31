/*
 * Pairs a verification key with the time at which it stops being valid.
 */
package com.fenleren.hotels.realnameauthetification.domain

import org.threeten.bp.LocalDateTime

data class OTPGenerated(val key: String, val endDate: LocalDateTime)
