/*
 * Loads social menu entries as either a domain error or a list, and can remove them.
 */
package com.fenleren.hotels.more.socialmenu.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface SocialMenuRepository {
    suspend fun getSocialMenus(): Either<DomainException, List<SocialMenu>>
    fun removeSocialMenu()
}
