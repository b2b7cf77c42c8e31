/*
 * Airline code and name, cached with the code as its key.
 */
package com.fenleren.hotels.profile.rewards_preference.domain

import com.fenleren.hotels.data.cache.Cacheable

class Airline(val airlineCode: String, val airlineName: String) : Cacheable {
    override val key = airlineCode
}
