/*
 * Holds a cacheable entry made of a key, a name and an integer position.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.data.cache.Cacheable

data class RateSearchTypeCacheable(
  override val key: String,
  val name: String,
  val position: Int
) : Cacheable
