/*
 * Holds a landing's title, description and image; the image description may be null.
 */
package com.fenleren.hotels.discovery.landing.domain

data class DiscoveryLanding(
  val title: String,
  val description: String,
  val image: String,
  val imageDescription: String?
)
