package com.fenleren.hotels.data.cache

/**
 * Wrapper over value object [T] with a key to be used for caching.
 */
data class GenericCacheable<T>(override val key: String, val value: T) : Cacheable
