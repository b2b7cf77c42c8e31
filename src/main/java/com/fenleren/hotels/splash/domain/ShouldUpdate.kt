/*
 * Three update levels, from MANDATORY through RECOMMENDED to NONE.
 */
package com.fenleren.hotels.splash.domain

enum class ShouldUpdate {
    MANDATORY, RECOMMENDED, NONE }
