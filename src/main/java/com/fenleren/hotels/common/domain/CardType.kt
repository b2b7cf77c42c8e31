/*
 * Card type entry stored in the cache under its code as key.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.data.cache.Cacheable

data class CardType(val code: String, val name: String): Cacheable {
    override val key: String
        get() = code
}
