/*
 * Lets a nullable sort type fall back to the shared default, DISTANCE_CITY_CENTER.
 */
@file:JvmName("ResultPageSortByTypeKt")

package com.fenleren.hotels.common.domain

fun ResultPageSortByType?.orDefault() = this ?: ResultPageSortByType.default
