/*
 * Immutable value with two version strings and an attempt count.
 */
package com.fenleren.hotels.splash.domain

data class MinVersionApp(
    val minimumVersion: String,
    val recommendedVersion: String,
    val attemptsUntilNextAlert: Int
)
