/*
 * Key of the intent extra from which DiscoveryActivity reads its DiscoveryFields.
 */
@file:JvmName("DiscoveryActivityKt")

package com.fenleren.hotels.discovery.ui

const val DISCOVERY_FIELDS = "discovery_fields"
