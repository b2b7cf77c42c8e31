/*
 * One social media entry, cached under its title as its key.
 */
package com.fenleren.hotels.more.socialmenu.domain

import com.fenleren.hotels.data.cache.Cacheable

data class SocialMenu(
    val title: String,
    val link: String?,
    val icon: String
) : Cacheable {
    override val key: String
        get() = title
}
