/*
 * Wraps a destination and supplies its code as the Cacheable key.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.cache.Cacheable

class DestinationCurrentSearch(destination: Destination) : DestinationSearch(destination),
    Cacheable {
    override val key = code
}
