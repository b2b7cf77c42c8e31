/*
 * Defines the intent extra keys that DestinationContract writes and DestinationActivity reads.
 * JvmName fixes the generated class name for Java callers.
 */
@file:JvmName("DestinationActivityKt")

package com.fenleren.hotels.searchbar.destination.view

private const val DEFAULT_INTERVAL = 1200L

/**
 * Each key carries one field of DestinationContractData.
 */
const val EXTRA_DESTINATION_PREFERENCES = "extra_destination_preferences"
const val EXTRA_DESTINATION_SHOULD_GO_BACK = "extra_destination_should_go_back"
const val EXTRA_DESTINATION_SHOULD_GO_TO_SEARCH_BAR = "extra_destination_should_go_to_search_bar"
const val EXTRA_DESTINATION_SHOULD_BACK_TO_HOME = "extra_destination_should_back_to_home"
