/*
 * Lets list values be cached with index syntax by wrapping each under its string key.
 */
@file:JvmName("CacheKt")

package com.fenleren.hotels.data.cache

operator fun <T> Cache<GenericCacheable<List<T>>>.set(key: String, value: List<T>) {
    // Replaces any entry already stored under the same key.
    save(key cacheWith value)
}

infix fun <T> String.cacheWith(value: T) = GenericCacheable(this, value)
