/*
 * Four nullable fields, three counts and one flag, for one metric.
 */
package com.fenleren.hotels.nextTier.domain

data class TierInfoForNext(
    val spent: Int?,
    val needToUp: Int?,
    val needToPermanence: Int?,
    val closeToUp: Boolean?
)
