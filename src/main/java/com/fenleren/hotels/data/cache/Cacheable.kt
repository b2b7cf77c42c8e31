package com.fenleren.hotels.data.cache

/**
 * Simple interface to implement for value objects cached in memory.
 */
interface Cacheable {
    /**
     * Identifies the item in Cache; items with equal keys replace each other.
     */
    val key: String
}
