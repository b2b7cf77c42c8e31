/*
 * Holds optional lists of strings that pick hotels by place, brand, status, type, services,
 * location, accessibility or code; every list defaults to null.
 */
package com.fenleren.hotels.discovery.detail.domain

data class HotelFilters(
  val cities: List<String>? = null,
  val countries: List<String>? = null,
  val regions: List<String>? = null,
  val brands: List<String>? = null,
  val hotelStatus: List<String>? = null,
  val hotelTypes: List<String>? = null,
  val hotelServices: List<String>? = null,
  val hotelLocations: List<String>? = null,
  val accessibilityFeatures: List<String>? = null,
  val hotelCodes: List<String>? = null
)
