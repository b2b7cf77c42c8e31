/*
 * Names the drawable used for the POI distance row's arrow icon.
 */
@file:JvmName("SortByFiltersAdapterKt")

package com.fenleren.hotels.resultspage.filters.sortby.view

const val RED_RIGHT_ARROW = "ic_arrow_red_right_24"
